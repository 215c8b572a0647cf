package sdk.init;

/**
 * Shared init status; SlotRepository.isInitialized() treats only 2 as ready.
 */
public class InitState {

    // 2 after a successful initialization, 3 after a failed one
    public static int state;
    public static int readyState = 1;
}
