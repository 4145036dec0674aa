package org.importer;

/**
 * Failure of a content import; the reason tells callers what went wrong.
 */
public class ImporterException extends RuntimeException
{

    public enum Reason
    {
        /** The server answered 404 for the content document. */
        RESOURCE_DOES_NOT_EXIST,
        /** The server answered with another status than 200 or 404. */
        UNEXPECTED_RESPONSE,
        /** The content document is not in the expected form. */
        BAD_DOCUMENT,
        UNKNOWN_ENTITY_CLASS,
        CANNOT_CREATE_ENTITY
    }

    private final Reason reason;

    public ImporterException(Reason reason, String message)
    {
        super(message);
        this.reason = reason;
    }

    public ImporterException(Reason reason, String message, Throwable cause)
    {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason()
    {
        return reason;
    }
}
