/*
 * Returned, or null, by AdAdapter.showInContainer for its caller to destroy.
 */
package app.common.util

interface Destroyable {
    fun destroy()
}
