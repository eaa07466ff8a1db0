package app.core;

import app.init.Startup;

/**
 * Loading this class first forces Startup to initialize, through the static block.
 */
abstract public class Bootstrap {

    static {
        // Reading the field makes sure the holder class is initialized first.
        Object instance = Startup.INSTANCE;
    }

    public interface FinishListener {

        void onFinish();
    }

}
