/*
 * Sets ActividadJuego's exitPending flag back to false when run, and holds no state of its own.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

class ClearExitPendingRunnable implements Runnable {
    final ActividadJuego game;
    ClearExitPendingRunnable(ActividadJuego game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.exitPending = false;
    }
}
