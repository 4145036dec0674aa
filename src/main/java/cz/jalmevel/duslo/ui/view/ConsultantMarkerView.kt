/*
 * Builds a map marker for one consultant. It inflates view_consultant_marker, starts a
 * LoadBitmapAsyncTask that fills photoCircle from imageUri, and picks the photo's background mode
 * from the colour resource. Tapping the container opens ContactsDetailFragment for guid in the
 * given activity, through FragmentUtils. Only the first constructor supplies the URI, guid and
 * activity; the XML constructors leave them at null and 0.
 */
package cz.jalmevel.duslo.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import cz.jalmevel.duslo.LoadBitmapAsyncTask
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.util.EmptinessChecker

class ConsultantMarkerView : FrameLayout {
    private var imageUri: Uri? = null
    private var guid = 0L
    private var activity: FragmentActivity? = null
    private var bgColor = 0

    constructor(context: Context, imageUri: Uri, guid: Long, activity: FragmentActivity, colorRes: Int) : super(context) {
        // imageUri and bgColor must be set before initializeViews, which reads them to decide
        // whether to start the image load and whether to round the background.
        this.imageUri = imageUri
        this.bgColor = colorRes
        initializeViews(context)
        // guid and activity can be set after initializeViews because the click listener reads
        // these fields only when the container is tapped, not when the listener is attached.
        this.guid = guid
        this.activity = activity
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeViews(context)
    }

    @SuppressLint("WrongConstant")
    private fun initializeViews(context: Context) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_consultant_marker, this)


        val photoCircle = findViewById(R.id.photoCircle) as RoundedImageView
        if (EmptinessChecker.isNotEmpty(imageUri)) {
            LoadBitmapAsyncTask(photoCircle).execute(imageUri)
            if (bgColor > 0) {
                photoCircle.mutateBackground(true)
            } else {
                photoCircle.mutateBackground(false)
            }
        }
        val fl = findViewById(R.id.container) as FrameLayout
        // The cast needs activity to be a MainActivity at tap time, so a tappable marker must come
        // from the first constructor.
        fl.setOnClickListener { FragmentUtils.startContactsDetailFragment(activity as MainActivity, guid) }
    }
}
