/*
 * Help screen: the display and a screen go to the base form, then the form is titled Help and slot
 * 0 gets one unlabeled text item covering keys, splitting balloons, bonuses, losing and winning.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

/** Игровая помощь: форма описания с текстом о клавишах и правилах. */
class HelpForm extends InfoForm {
    HelpForm(Display disp, Displayable screen) {
        // Display and screen go straight to InfoForm; this class keeps neither in its own fields.
        super(disp, screen);
        setTitle("Help");
        set(0, new StringItem("", "Left/Right (4/6): move. Fire, Up or Down (5/2/8): shoot."
                + " A shot pops a balloon and splits it in two smaller ones."
                + " Some balloons give an extra shot, a double shot, a shield,"
                + " a multiplier or rapid fire. A balloon that touches you costs"
                + " the shield or a multiplier; with multiplier 1 the game is over."
                + " Clear both levels to win."));
    }
}
