package app.typeface;

import android.graphics.Typeface;

import java.io.IOException;

import app.model.Item;
import app.model.Options;

public abstract class TypefaceResultCallback {
    /**
     * Receives length bytes starting at offset within the array, and may throw IOException.
     */
    public abstract void onFontBytesLoaded(byte[] bytes, int offset, int length) throws IOException;

    public abstract void handle(Item item, Options options);

    public abstract void onTypefaceRequestFailed(int reason);

    public abstract void onTypefaceRetrieved(Typeface typeface, boolean flag);

}
