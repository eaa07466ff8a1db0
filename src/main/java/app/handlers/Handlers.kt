/*
 * Interface whose companion holds three shared handler instances, each of kind 0.
 */
package app.handlers

interface Handlers {
    companion object Instances{
         val EHandler = TypedHandler(0)
         val GHandler = CommonHandler(0)
         val HHandler = ThreadInfoHandler(0)
    }
}
