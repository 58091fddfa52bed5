// Stand-in for androidx.viewbinding:viewbinding (made by the Android Gradle plugin, not served here):
// the one interface the checked-in binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
