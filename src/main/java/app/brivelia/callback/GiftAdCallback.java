/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.brivelia.callback;

public interface GiftAdCallback {
}
