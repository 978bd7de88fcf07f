package com.valdetra.util;

import android.content.Context;
import android.content.Intent;

public class FytPackage {

    /** The launch intent of the package, or one naming just the package when it isn't installed. */
    public static Intent getIntent(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setPackage(packageName);
    }
}
