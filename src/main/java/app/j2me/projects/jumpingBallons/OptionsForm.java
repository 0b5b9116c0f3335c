/*
 * Builds a form with one text item and the midlet's restart and menu commands, and leaves command
 * handling to the midlet.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/** Форма с текстом и командами мидлета. */
class OptionsForm extends Form {
    /**
     * Kept so the constructor can attach the midlet's commands and make the midlet the listener.
     */
    private final MyMIDlet midlet;

    public OptionsForm(MyMIDlet mid) {
        super(decodeText("9XC\020.\026PQ"));
        midlet = mid;
        // The empty label shows only the text.
        append(new StringItem("", decodeText("$IUB=W\134SQ \031\035RB&\032\035XU?\022Q\024\001v")));
        addCommand(midlet.restartCommand);
        addCommand(midlet.menuCommand);
        // Commands go to the midlet, not to this form.
        setCommandListener(midlet);
    }

    /**
     * The same five-key XOR decoding as the other forms, with this class's own key.
     */
    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ 'w');
                break;
            case 1:
                a[i] = (char) (a[i] ^ '=');
                break;
            case 2:
                a[i] = (char) (a[i] ^ '4');
                break;
            case 3:
                a[i] = (char) (a[i] ^ '0');
                break;
            default:
                a[i] = (char) (a[i] ^ 'I');
            }
        return new String(a);
    }

}
