package unnamed

import android.app.Application

/** The running application. */
val globalApplication: Application
    get() = ApplicationHolder.requireApplication()
