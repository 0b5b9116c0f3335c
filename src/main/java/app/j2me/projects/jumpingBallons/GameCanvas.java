/*
 * Runs the main game screen on a fixed 100x80 field: the constructor loads the sprite images,
 * builds the player sprite, the renderer and the BallManager, then hands the display to a
 * LevelIntroCanvas that later returns here. Key presses move the player and create projectiles
 * according to which shot flag is on, and dispatchAction maps numeric ids 1 to 6 to power-up
 * methods. The menu command pauses the engine and the shots and shows a LevelMenu, whose selection
 * is matched against menuItems. Most game state is static and shared with the other classes of the
 * package; reset and releaseImages drop it.
 */
package app.j2me.projects.jumpingBallons;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import app.j2me.projects.base.Point;
import app.j2me.projects.base.ScoreStore;
import app.j2me.projects.base.Sprite;

/** Класс, представляющий холст игры. */
class GameCanvas extends Canvas implements CommandListener {
    /** Экран. */
    static Display display;

    /**
     * Shown when the menu entry at menuItems[3] is chosen.
     */
    private Displayable exitScreen;

    /**
     * Shown when the menu entry at menuItems[2] is chosen.
     */
    private Displayable newGameScreen;

    /** Команда вызова меню. */
    Command menuCommand;

    /** Пункты меню. */
    String[] menuItems = {decodeText("$\006\0353\030\011\034\026"), decodeText("/\000\024/Q\024\012\0345\024\024"),
            decodeText(")\014\004g\026\006\004\026"), decodeText("\042\021\0323"),
            decodeText("/\014\0377"), decodeText("&\013\0342\005")};

    /** Главное меню игры. */
    LevelMenu menuList;

    /** Ширина игрового поля. */
    static byte screenWidth;

    /** Высота игрового поля. */
    static byte screenHeight;

    /** Величина смещения игрока при каждом нажатии. */
    static byte moveStep;

    /** Картинка для отображения шара вида 1. */
    static Image balloon1Image;

    /** Картинка для отображения шара вида 2. */
    static Image balloon2Image;

    /** Картинка для отображения шара вида 3. */
    static Image balloon3Image;

    /** Картинка для отображения шара вида 4. */
    static Image balloon4Image;

    /** Картинка для отображения снаряда. */
    static Image shotImage;

    /** Картинка для отображения игрока в альтернативной ипостаси. */
    static Image alternatePlayerImage;

    /** Картинка для отображения игрока. */
    static Image playerImage;

    /** Картинка наложения. */
    static Image overlayImage;

    /** Объект, отображающий холст игры. */
    static Renderer renderer;

    /** Объект игрока. */
    static Sprite player;

    /** Ширина спрайта игрока. */
    static byte playerWidth;

    /** Высота спрайта игрока. */
    static byte playerHeight;

    /** Объект, управляющий игровым процессом. */
    static BallManager engine;

    /** Снаряды, выпускаемые игроком. */
    static Projectile[] shots = new Projectile[2];

    /** Две точки проверки столкновений относительно спрайта игрока. */
    static Point[] ballPoints;

    /** Флаг паузы. */
    boolean paused;

    /** Уровень игрока. */
    byte level = 0;

    /**
     * Created by showLevelNotice and cleared by reset and releaseImages.
     */
    private LevelSetup levelNotice;

    /** Флаг, указывающий действует ли эффект одиночной стрельбы. */
    boolean singleShot;

    /** Флаг, указывающий действует ли эффект двойной стрельбы. */
    boolean doubleShot;

    /** Флаг, указывающий действует ли второй спрайт игрока. */
    boolean alternateSprite;

    /** Флаг, указывающий активирован ли эффект быстрой стрельбы. */
    static boolean rapidFire;

    /** Коэффициент умножения. */
    byte multiplier = 1;

    /**
     * Off-screen image the size of the field; paint draws the whole frame here and then copies it
     * to the screen in one drawImage call.
     */
    Image buffer = null;

    /** Фиксируемое количество набранных очков. */
    public static short score;

    /** Мидлет игры. */
    MyMIDlet midlet;

    /** Хранилище рекордов. */
    static ScoreStore highScores;

    /** Список рекордов. */
    static ScoresForm scoresScreen;

    /** Форма помощи. */
    HelpForm helpScreen;

    /** Форма с описанием. */
    InfoForm infoScreen;

    /** Признак того, что на текущий момент активно сообщение. */
    static boolean messageVisible;

    /** Признак того, что сообщение отображается постоянно. */
    static boolean messageSticky;

    /** Сообщение. */
    static String message = null;

    /**
     * Set to true only by setOverlayImage and cleared by reset; the overlay image loaded in the
     * constructor does not set it.
     */
    static boolean hasOverlay = false;

    /** Освобождает ресурсы игры. */
    void reset() {
        // Runs before the fields are nulled, because resetPowerUps reads renderer.message through
        // hideMessage and calls engine.resumeGame through resetNotice.
        resetPowerUps();
        if (engine != null)
            engine.reset();
        // Unlike releaseImages, this keeps playerImage, alternatePlayerImage and overlayImage.
        balloon4Image = balloon1Image = shotImage = null;
        balloon3Image = balloon2Image = null;
        player = null;
        renderer = null;
        engine = null;
        shots[0] = shots[1] = null;
        ballPoints = null;
        display = null;
        menuCommand = null;
        menuList = null;
        exitScreen = newGameScreen = null;
        score = 0;
        levelNotice = null;
        scoresScreen = null;
        highScores = null;
        messageVisible = messageSticky = false;
        message = null;
        menuItems = null;
        hasOverlay = false;
    }

    /** Освобождает часть ресурсов, выделенных для запуска игры. */
    void releaseImages() {
        // Drops images, collision points, shots and the level notice but keeps player, renderer,
        // engine and display, so the canvas can still be shown.
        balloon4Image = balloon1Image = shotImage = null;
        balloon3Image = balloon2Image = null;
        playerImage = null;
        alternatePlayerImage = null;
        ballPoints = null;
        shots[0] = shots[1] = null;
        levelNotice = null;
        // Asks for a collection right after the references are dropped, so the freed images can be
        // reclaimed at once.
        Runtime.getRuntime().gc();
    }

    /**
     * Создает холст игры.
     * 
     * @param disp
     *            объект экрана
     * @param exit
     *            экран выхода
     * @param newGame
     *            экран новой игры
     */
    GameCanvas(Display disp, Displayable exit, Displayable newGame, MyMIDlet midlet) {
        // Static, so LevelIntroCanvas and the forms reach it through GameCanvas.display.
        display = disp;
        this.exitScreen = exit;
        this.newGameScreen = newGame;
        this.midlet = midlet;
        // The field size and the step are fixed values and do not depend on the real canvas size.
        moveStep = 5;
        screenWidth = 100;
        screenHeight = 80;
        renderer = new Renderer();
        // Created before any image is loaded, so paint can double-buffer even if loading fails
        // later.
        buffer = Image.createImage(screenWidth, screenHeight);
        // создаем и настраиваем изображения спрайтов и фона
        try {
            messageVisible = false;
            // инициализация изображения, отображающего игрока
            Image image = Image.createImage(decodeText("H\031\037&\010\002\033]7\037\000"));
            playerImage = Image.createImage(image.getWidth(), image
                    .getHeight());
            playerImage.getGraphics().drawImage(image, 0, 0, Graphics.TOP
                    | Graphics.LEFT);

            // инициализация спрайта игрока
            player = new Sprite(playerImage);
            player.layer = 1;
            // The sizes are narrowed to byte, so a side longer than 127 pixels would wrap to a
            // negative value.
            playerHeight = (byte) playerImage.getHeight();
            playerWidth = (byte) playerImage.getWidth();
            // Puts the sprite on the bottom edge: for a player 16 pixels high, y = 80 - 16 = 64.
            player.y = screenHeight - playerHeight;
            renderer.addSprite(player);

            // инициализация и получение всех остальных изображений
            balloon1Image = Image.createImage(decodeText("H\013\022+\035\010\006\035v_\027\007\024"));
            balloon2Image = Image.createImage(decodeText("H\013\022+\035\010\006\035u_\027\007\024"));
            balloon3Image = Image.createImage(decodeText("H\013\022+\035\010\006\035t_\027\007\024"));
            balloon4Image = Image.createImage(decodeText("H\013\022+\035\010\006\035s_\027\007\024"));
            shotImage = Image.createImage(decodeText("H\032\033(\005I\031\035 "));
            alternatePlayerImage = Image
                    .createImage(decodeText("H\031\037&\010\002\033Ai\001\011\016"));
            overlayImage = Image
                    .createImage(decodeText("H\016\022*\024\010\037\0265_\027\007\024"));
            // создаем точки проверки столкновений
            ballPoints = new Point[2];
            // Both points sit at x = width/2, with y at width/2 and 3*width/2: a width of 10 gives
            // (5,5) and (5,15). The width is used for y as well.
            ballPoints[0] = new Point(playerWidth / 2, playerWidth / 2);
            ballPoints[1] = new Point(playerWidth / 2, 3 * playerWidth / 2);
            // Created last, so an IOException from any image load skips it and leaves engine and
            // ballPoints null. Other methods check engine for null or catch NullPointerException.
            engine = new BallManager(this);
        } catch (IOException e) {
            // ошибка чтения изображений игнорируется
        }
        // устанавливаем меню
        menuCommand = new Command(decodeText("*\014\0352"), Command.STOP, 1);
        // The canvas is its own listener, so commandAction receives both this command and the menu
        // list's SELECT_COMMAND.
        addCommand(menuCommand);
        setCommandListener(this);
        // заставка уровня
        new LevelIntroCanvas(this);
    }

    /** Отрисовывает холст в переданный графический контекст. */
    public void draw(Graphics g) {
        paint(g);
    }

    /**
     * Double-buffered paint: when buffer exists, graphics is swapped for the buffer's context.
     */
    public void paint(Graphics graphics) {
        Graphics realGraphics = graphics;
        if (buffer != null)
            graphics = buffer.getGraphics();
        // стираем предыдущее изображение
        graphics.setColor(255, 255, 255);
        // Clears only the 100x80 field, not the whole canvas.
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // отрисовываем содержимое экрана
        renderer.paint(graphics, true, this);
        // A reference comparison: the copy happens only when drawing went through the buffer.
        if (realGraphics != graphics) {
            realGraphics.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Обработка нажатия игровых клавиш. */
    protected synchronized void keyPressed(int value) {
        // Converts the device key code into a game action, so arrow keys and the FIRE key work the
        // same way on different keypads.
        int action = getGameAction(value);
        handleAction(action);
    }

    /**
     * Applies one game action: LEFT/GAME_C and RIGHT/GAME_D move the player, and FIRE, UP, DOWN
     * and GAME_A shoot. Everything is skipped while paused.
     */
    private void handleAction(int action) {
        // перемещение спрайта игрока
        try {
            if (!paused) {
                // стрелка влево
                if (action == Canvas.LEFT || action == Canvas.GAME_C) {
                    // Moves by the full step when it stays inside the field, otherwise clamps to
                    // 0. For example x=3 with step 5 becomes 0.
                    if (player.x - moveStep >= 0)
                        player.x -= moveStep;
                    else if (player.x > 0)
                        player.x = 0;
                }
                // стрелка вправо
                if (action == Canvas.RIGHT || action == Canvas.GAME_D) {
                    // Example with width 20 and x=78: 78+5+20=103 is past 100, the space left is
                    // 2, so x becomes 100-20=80.
                    if (player.x + moveStep + playerWidth <= screenWidth)
                        player.x += moveStep;
                    else if ((screenWidth - player.x - playerWidth) > 0)
                        player.x = screenWidth - playerWidth;
                }
                // The labeled block lets break shot leave all the firing logic once single-shot
                // mode has filled a slot.
                shot: if (action == Canvas.FIRE || action == Canvas.UP
                        || action == Canvas.DOWN
                        || action == Canvas.GAME_A) {
                    // Puts a projectile at player.x into the first of the two slots that is empty
                    // or stopped. If both are busy, control falls through to the later checks.
                    if (singleShot) {
                        for (byte i = 0; i < shots.length; i++)
                            if (shots[i] == null || shots[i].stopped) {
                                shots[i] = new Projectile(player.x);
                                break shot;
                            }
                    }
                    // If either slot is free, both slots are replaced by projectiles half a player
                    // width to the left and right of player.x.
                    if (doubleShot) {
                        if (shots[0] == null || shots[0].stopped
                                || shots[1] == null || shots[1].stopped) {
                            shots[0] = new Projectile(player.x
                                    - playerWidth / 2);
                            shots[1] = new Projectile(player.x + playerWidth
                                    / 2);
                        }
                    } else if (rapidFire && shots[0].sprite.y == 1) {
                        synchronized (this) {
                            if (shots[0] != null)
                                shots[0].stop();
                            shots[0] = new Projectile(player.x);
                        }
                    } else {
                        // The default mode allows one shot at a time, in slot 0.
                        if (shots[0] == null || shots[0].stopped)
                            shots[0] = new Projectile(player.x);
                    }
                }
            }
        } catch (NullPointerException err) {
            // объекты могут быть уже освобождены
        }

        // Called for every key, even while paused.
        repaint();
    }

    /** Переводит игру в режим паузы. */
    public void pause() {
        // The flag is set first, so handleAction ignores keys as soon as the pause starts.
        paused = true;
        if (engine != null)
            engine.pauseThread();
        // останавливаем все снаряды
        for (byte i = 0; i < shots.length; i++)
            if (shots[i] != null) {
                shots[i].pause();
            }
    }

    /** Продолжает выполнение игры. */
    public void resume() {
        if (engine != null) {
            engine.resumeThread();
        }
        // активируем все снаряды
        for (byte i = 0; i < shots.length; i++)
            if (shots[i] != null)
                shots[i].resume();
        // The flag is cleared last, after the engine and the shots are running again.
        paused = false;
    }

    /** Обрабатывает нажатие команд. */
    public void commandAction(Command cmd, Displayable screen) {
        // Each menu call builds a new LevelMenu from the same menuItems array.
        if (cmd == menuCommand) { // вызов меню
            pause();
            menuList = new LevelMenu(menuItems, this);
            display.setCurrent(menuList);
        }

        // обработка команд меню
        if (cmd == List.SELECT_COMMAND) {
            // The chosen text is compared with == against the menuItems entries, so a match
            // depends on the list handing back the same String objects it was built from.
            String item = menuList.getString(menuList.getSelectedIndex());
            if (item == menuItems[2]) { // новая игра
                display.setCurrent(newGameScreen);
            }

            // выход
            if (item == menuItems[3]) {
                display.setCurrent(exitScreen);
            }
            // Drops the forms and the score store, then shows the canvas again and resumes the
            // engine and the shots.
            if (item == menuItems[0]) { // продолжить игру
                helpScreen = null;
                scoresScreen = null;
                highScores = null;
                infoScreen = null;
                menuList = null;
                Runtime.getRuntime().gc();
                display.setCurrent(this);
                resume();
            }
            // список лучших результатов
            if (item == menuItems[1]) {
                // The no-argument ScoresForm constructor also creates the store when it is null,
                // and it nulls the store after reading it.
                if (highScores == null)
                    highScores = new ScoreStore();
                scoresScreen = new ScoresForm(display, menuList);
                Runtime.getRuntime().gc();
            }
            // игровая помощь
            if (item == menuItems[4]) {
                helpScreen = new HelpForm(display, menuList);
                Runtime.getRuntime().gc();
            }
            // панель информации
            if (item == menuItems[5]) {
                infoScreen = new InfoForm(display, menuList);
                Runtime.getRuntime().gc();
            }
        }
    }

    /**
     * Returns fresh copies of the two collision points, shifted with translate by the player's
     * position. A player at (40,60) with width 10 gives (45,65) and (45,75).
     */
    public static Point[] copyBallPoints() {
        Point[] result = new Point[ballPoints.length];
        for (byte i = 0; i < ballPoints.length; i++) {
            result[i] = new Point(ballPoints[i]);
            result[i].translate(player.x, player.y);
        }
        return result;
    }

    /**
     * Clears the shots, detaches the engine thread, resets the power-ups and sets
     * BallManager.pauseTicks to 1 before starting the next stage.
     */
    public void restartGame() {
        repaint();
        // скидывает все до изначальных значений
        for (byte i = 0; i < shots.length; i++)
            shots[i] = null;
        engine.thread = null;
        resetPowerUps();
        BallManager.pauseTicks = 1;
        // level goes up by one after each intro, starting from 0: the constructor's intro makes it
        // 1, a restart at 1 plays another intro and makes it 2, and a restart at 2 ends the round
        // instead.
        if (level == 2) {
            engine.endRound(decodeText(">\006\006g\006\016\007R"));
        } else {
            new LevelIntroCanvas(this);
            Runtime.getRuntime().gc();
            engine.startThread();
        }
    }

    /** Отображает уведомление о начале следующего уровня. */
    void showLevelNotice(byte level) {
        // Runs on the intro's thread: it starts the engine, removes the menu and pauses, sleeps
        // 1500 ms, then resumes and puts the menu command back.
        levelNotice = new LevelSetup(level);
        engine.startThread();
        removeCommand(menuCommand);
        pause();
        try {
            Thread.sleep(1500);
        } catch (InterruptedException ints) {
        }
        resume();
        addCommand(menuCommand);
    }

    /**
     * Power-up ids: 1 single shot, 2 double shot, 3 game over, 4 alternate sprite, 5 multiplier, 6
     * rapid fire. Any other id is ignored.
     */
    void dispatchAction(int id) {
        switch (id) {
        case 1:
            useSingleShot();
            break;
        case 2:
            useDoubleShot();
            break;
        case 3:
            endGame();
            break;
        case 4:
            useAlternateSprite();
            break;
        case 5:
            boostMultiplier();
            break;
        case 6:
            startRapidFire();
            break;
        }
    }

    /**
     * Each use method clears the other shot flags, so after any one of them at most one of
     * singleShot, doubleShot and rapidFire is on.
     */
    void useSingleShot() {
        doubleShot = false;
        rapidFire = false;
        singleShot = true;
        showMessage(decodeText("\042\021\0075\020G\032\033(\005"));
    }

    void stopSingleShot() {
        singleShot = false;
        // The text is hidden only if it is the one the renderer currently shows, so ending one
        // effect does not erase another effect's message.
        hideMessage(decodeText("\042\021\0075\020G\032\033(\005"));
    }

    void useDoubleShot() {
        rapidFire = false;
        singleShot = false;
        doubleShot = true;
        showMessage(decodeText("#\006\006%\035\002I\000/\036\023"));
    }

    void stopDoubleShot() {
        doubleShot = false;
        hideMessage(decodeText("#\006\006%\035\002I\000/\036\023"));
    }

    void endGame() {
        engine.gameOver();
        // Shows the message state with null text.
        showMessage(null);
    }

    /**
     * Clears all messages before telling the engine to go on.
     */
    void resetNotice() {
        clearMessages();
        engine.resumeGame();
    }

    void boostMultiplier() {
        increaseMultiplier();
    }

    void useAlternateSprite() {
        alternateSprite = true;
        // The sprite draws whichever image is assigned, so swapping player.image changes its look
        // at once.
        player.image = alternatePlayerImage;
        showMessage(decodeText("4\001\032\042\035\003"));
    }

    void useNormalSprite() {
        alternateSprite = false;
        // The guard lets this run from resetPowerUps after releaseImages has nulled playerImage.
        if (player != null && playerImage != null)
            player.image = playerImage;
        hideMessage(decodeText("4\001\032\042\035\003"));
    }

    void startRapidFire() {
        singleShot = false;
        doubleShot = false;
        rapidFire = true;
        showMessage(decodeText("5\010\003.\025G\017\0325\024"));
    }

    void stopRapidFire() {
        rapidFire = false;
        hideMessage(decodeText("5\010\003.\025G\017\0325\024"));
    }

    /** Деактивирует всплывающие эффекты. */
    void resetPowerUps() {
        // Each stop method also hides its own message through hideMessage.
        stopSingleShot();
        stopDoubleShot();
        resetNotice();
        useNormalSprite();
        stopRapidFire();
    }

    void increaseMultiplier() {
        // multiplier is a byte with no bound, so 127 plus one wraps to -128.
        multiplier++;
    }

    void decreaseMultiplier() {
        multiplier--;
    }

    // * Работа с надписями *

    /** Показывает надпись о действии эффекта. */
    void showMessage(String msg) {
        // Replaces any current message and makes it visible.
        message = msg;
        messageVisible = true;
    }

    /** Скрывает сообщение, если оно больше не действует. */
    void hideMessage(String msg) {
        // Compares with the renderer's message, not with this class's field.
        if (msg.equals(renderer.message)) {
            messageVisible = false;
            message = null;
        }
    }

    /** Показывает постоянное сообщение. */
    void showStickyMessage(String msg) {
        // A sticky message stores the text with messageVisible false and messageSticky true.
        message = msg;
        messageVisible = false;
        messageSticky = true;
    }

    /** Стирает все сообщения. */
    void clearMessages() {
        // Resets both flags and the text.
        messageVisible = messageSticky = false;
        message = null;
    }

    /** Устанавливает картинку наложения. */
    void setOverlayImage(Image image) {
        // Also sets hasOverlay, which plain assignments to overlayImage do not.
        overlayImage = image;
        hasOverlay = true;
    }

    /**
     * XORs each character with a five-character key chosen by position modulo 5. A 7-character
     * input uses key positions 0,1,2,3,4,0,1. Applying XOR twice restores the input, so the same
     * method produces the stored form.
     */
    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ 'g');
                break;
            case 1:
                a[i] = (char) (a[i] ^ 'i');
                break;
            case 2:
                a[i] = (char) (a[i] ^ 's');
                break;
            case 3:
                a[i] = (char) (a[i] ^ 'G');
                break;
            default:
                a[i] = (char) (a[i] ^ 'q');
            }
        return new String(a);
    }

}
