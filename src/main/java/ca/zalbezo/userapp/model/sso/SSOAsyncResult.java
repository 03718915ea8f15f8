/*
 * Carries the outcome of an SSO task: a success flag, an optional error code, message and
 * exception, and a Bundle of extra serializable values under keys such as the two EXTRA constants.
 * The Bundle is transient and written by hand in writeObject as a count followed by key and value
 * pairs. readObject reads them back in the same order into a new Bundle.
 */
package ca.zalbezo.userapp.model.sso;

import android.os.Bundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SSOAsyncResult implements Serializable
{
    private static final long serialVersionUID = 1L;;

    /**
     * Error code and message stay null, so only the exception describes the failure.
     */
    public static SSOAsyncResult createErrorResultWithException(Exception e)
    {
        SSOAsyncResult result = new SSOAsyncResult(false, null, null);
        result.setException(e);
        return result;
    }

    public static SSOAsyncResult createNoErrorResult()
    {
        return new SSOAsyncResult(true, null, null);
    }

    public static SSOAsyncResult createNoErrorResultWithData(String dataKey, Serializable dataSerializable)
    {
        SSOAsyncResult result = new SSOAsyncResult(true, null, null);
        result.data.putSerializable(dataKey, dataSerializable);
        return result;
    }

    public static final String EXTRA_GOOGLE_TOKEN = "googleToken";

    public static final String EXTRA_SSO_USER = "ssoUser";

    /**
     * Transient because Bundle is Parcelable rather than Serializable. It would be null after
     * default deserialization, so readObject rebuilds it.
     */
    public transient Bundle data = new Bundle();
    private String errorCode;
    private String errorMessage;
    private Exception exception;
    private boolean noError;

    /**
     * noError defaults to false, so a result built here reports hasError until setNoError(true) is
     * called.
     */
    public SSOAsyncResult()
    {
    }

    public SSOAsyncResult(boolean noError, String errorCode, String errorMessage)
    {
        setNoError(noError);
        setErrorCode(errorCode);
        setErrorMessage(errorMessage);
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public Exception getException()
    {
        return exception;
    }

    public boolean hasError()
    {
        return !noError;
    }

    public boolean hasNoError()
    {
        return noError;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setException(Exception exception)
    {
        this.exception = exception;
    }

    public void setNoError(boolean noError)
    {
        this.noError = noError;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        // The count must precede the pairs because readObject uses it to know how many pairs to
        // read. Each value must itself be serializable for the write to succeed.
        out.writeInt(data.size());
        for (String key : data.keySet())
        {
            out.writeObject(key);
            out.writeObject(data.get(key));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        data = new Bundle();
        int size = in.readInt();
        for (int i = 0; i < size; i++)
        {
            // Two reads per entry, key then value, mirroring the write order.
            data.putSerializable((String) in.readObject(), (Serializable) in.readObject());
        }
    }
}
