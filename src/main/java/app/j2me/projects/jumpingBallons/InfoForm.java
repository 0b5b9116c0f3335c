/*
 * Shows a one-text description form with a back command. The constructor makes it current right
 * away, and the first command it receives returns to the given screen and drops the form's
 * references.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/** Описание игры. */
class InfoForm extends Form implements CommandListener {
    /** Команда "Назад". */
    Command backCommand;

    /** Экран, на который возвращается приложение. */
    Displayable returnScreen;

    /** Объект дисплея. */
    Display display;

    /**
     * Создание формы описания.
     * 
     * @param disp
     *            объект дисплея
     * @param screen
     *            экран, на который возвращается приложение при нажатии команды
     *            "Назад"
     */
    InfoForm(Display disp, Displayable screen) {
        // The title and the text are stored encoded and decoded by this class's own decodeText.
        super(decodeText("oH\010,8"));
        display = disp;
        returnScreen = screen;

        // BACK type with priority 0, so the device can put it on its usual back key.
        backCommand = new Command(decodeText("lK\0042"), Command.BACK, 0);
        addCommand(backCommand);
        // The empty label shows only the text.
        StringItem text = new StringItem("", decodeText("d_\012)%@MG\033-BF\0106\042]\012Vw|"));
        append(text);
        setCommandListener(this);
        // The form shows itself, so the caller only needs to construct it.
        display.setCurrent(this);
    }

    /**
     * Returns only on the back command, but clears the fields after any command, so the form can
     * be used once.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand)
            display.setCurrent(returnScreen);
        backCommand = null;
        returnScreen = null;
        display = null;
    }

    /**
     * Same per-position XOR scheme as the other classes, with its own five-character key.
     */
    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ '.');
                break;
            case 1:
                a[i] = (char) (a[i] ^ '*');
                break;
            case 2:
                a[i] = (char) (a[i] ^ 'g');
                break;
            case 3:
                a[i] = (char) (a[i] ^ 'Y');
                break;
            default:
                a[i] = (char) (a[i] ^ 'L');
            }
        return new String(a);
    }

}
