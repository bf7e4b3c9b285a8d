/*
 * Parcelable holder for a deep-link URI and its query parameters, so a parsed route can travel
 * inside an Intent or Bundle. The Parcel constructor must read in exactly the order writeToParcel
 * writes: the URI, an int count, then that many key and value string pairs.
 */
package com.prirazo.yourdigitalcar.view.routing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RouteInternal implements Parcelable
{

    public Uri uri;
    /**
     * Never null after construction: a null map passed in is replaced by an empty one, and
     * writeToParcel relies on this when it calls size().
     */
    public Map<String, String> dataMap;

    protected RouteInternal(final Uri uri, final Map<String, String> dataMap)
    {
        this.uri = uri;
        this.dataMap = dataMap == null ? new HashMap<String, String>() : dataMap;
    }

    protected RouteInternal(final Parcel in)
    {
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        final int dataSize = in.readInt();
        // E.g. a written map {a=1, b=2} arrives as count 2 followed by a, 1, b, 2, and is rebuilt
        // pair by pair.
        this.dataMap = new HashMap<>(dataSize);
        for (int i = 0; i < dataSize; ++i)
        {
            final String key = in.readString();
            final String value = in.readString();
            this.dataMap.put(key, value);
        }
    }

    @Override
    public String toString()
    {
        return "RouteInternal{" +
                "uri=" + uri +
                ", dataMap=" + dataMap +
                '}';
    }

    @Override

    public int describeContents()
    {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.dataMap.size());
        for (final Map.Entry<String, String> entry : this.dataMap.entrySet())
        {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Parcelable requires this static CREATOR field; the framework uses it to rebuild instances
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<RouteInternal> CREATOR =
            new Parcelable.Creator<RouteInternal>()
            {
                public RouteInternal createFromParcel(final Parcel source)
                {
                    return new RouteInternal(source);
                }

                public RouteInternal[] newArray(final int size)
                {
                    return new RouteInternal[size];
                }
            };
}
