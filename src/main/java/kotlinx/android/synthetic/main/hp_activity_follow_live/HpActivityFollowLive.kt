package kotlinx.android.synthetic.main.hp_activity_follow_live

import android.app.Activity
import android.view.View
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * The view of hp_activity_follow_live that FollowLiveActivity reads by its id.
 */
val Activity.mBack: View
    get() = findViewById(R.id.mBack)
