package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/** Подтверждение выхода из игры. */
class MainMenuForm extends Form {
    private final MyMIDlet midlet;

    /** Создание формы подтверждения выхода из игры.
     * @param mid мидлет игры
     */
    public MainMenuForm(MyMIDlet mid) {
        super(decodeText("rSH\005"));
        midlet = mid;
        append(new StringItem("", decodeText("{N@\007b\027_I\024'PJL\0248")));
        addCommand(midlet.exitCommand);
        addCommand(midlet.resumeCommand);
        setCommandListener(midlet);
    }

    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ '7');
                break;
            case 1:
                a[i] = (char) (a[i] ^ '+');
                break;
            case 2:
                a[i] = (char) (a[i] ^ '!');
                break;
            case 3:
                a[i] = (char) (a[i] ^ 'q');
                break;
            default:
                a[i] = (char) (a[i] ^ '\u0007');
            }
        return new String(a);
    }

}
