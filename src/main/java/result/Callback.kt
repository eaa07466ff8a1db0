package result

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback for any result type (the photo pickers' picked-uri lists). */
interface Callback : ActivityResultCallback<Any?>
