package ads;

import android.content.Context;

/**
 * Holds the context whose connectivity service a screen asks before it routes on (StartActivity
 * reads every network's state through it).
 */
public class NetworkHelper {

    public final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }
}
