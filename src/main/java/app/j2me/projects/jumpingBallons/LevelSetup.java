package app.j2me.projects.jumpingBallons;

/** Расстановка шаров уровня. */
class LevelSetup {
    /**
     * Создает шары уровня в игровом движке.
     * 
     * @param level
     *            номер уровня, 1 или 2
     */
    LevelSetup(byte level) {
        // положение по горизонтали и вид каждого шара
        PointArray layout;
        // эффект каждого шара, 0 - без эффекта
        byte[] effects;
        if (level == 1) {
            layout = new PointArray(4, PointArray.BALL_KIND_1, 86,
                    PointArray.BALL_KIND_2, 92, PointArray.BALL_KIND_3);
            effects = new byte[] { 5, 1, 4 };
        } else {
            layout = new PointArray(4, PointArray.BALL_KIND_1, 84,
                    PointArray.BALL_KIND_1, 88, PointArray.BALL_KIND_2);
            effects = new byte[] { 2, 6, 0 };
        }
        for (byte i = 0; i < layout.xs.length; i++) {
            Balloon balloon = (effects[i] == 0) ? new Balloon(layout.xs[i],
                    layout.ys[i], true) : new Balloon(layout.xs[i],
                    layout.ys[i], true, effects[i]);
            GameCanvas.engine.addBalloon(balloon,
                    (layout.xs[i] < GameCanvas.screenWidth / 2) ? 1 : -1);
        }
    }
}
