package app.wrapper;

/**
 * Carries no state; subscribers react to the class alone.
 */
public class RefreshYSEvent {
}
