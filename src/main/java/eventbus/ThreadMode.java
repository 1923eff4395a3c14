package eventbus;

/**
 * The thread on which the RxBus annotations (app.rxbus.Subscribe, app.rxbus.Produce) ask the bus to
 * deliver.
 */
public enum ThreadMode {
    MAIN_THREAD
}
