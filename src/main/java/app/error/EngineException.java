/*
 * Unchecked exception type with no fields, message or constructors of its own.
 */
package app.error;

public final class EngineException extends RuntimeException
{
}
