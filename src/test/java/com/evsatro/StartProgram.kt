/*
 * Runs the app's startup end to end inside a Robolectric test and reports what the main screen
 * shows. run starts TestServer and launches StartActivity to read which activity it starts next.
 * It then opens NormalModeActivity with the result of TestServer.signIn and waits for order rows.
 * texts and find walk the view tree recursively to collect visible strings and shown ItemOrderView
 * instances.
 */
package com.evsatro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsatro.activity.StartActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.views.ItemOrderView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, as the README's start command runs it: the server stand-in, then the real Application and
 * launcher under Robolectric, signing in with the seeded courier; prints what the main screen shows and draws it
 * into target/screenshots/main_screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram {

    @Test
    fun run() {
        TestServer.start()
        // setup drives StartActivity through create, start and resume. Any activity it launches is
        // recorded by Robolectric rather than really started.
        Robolectric.buildActivity(StartActivity::class.java).setup()
        // nextStartedActivity is null if the launcher started nothing, and component!! throws if
        // the recorded intent has no component. Either way the run stops here.
        println("launcher opens: " + shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.shortClassName)
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        val root = main.window.decorView
        // The screen is read only after at least one shown ItemOrderView exists in the decor
        // view's tree.
        TestServer.waitUntil { find(root, ItemOrderView::class.java).isNotEmpty() }
        println("main screen: " + main.javaClass.simpleName)
        println("top bar: " + texts(main.findViewById(com.example.runfastpeisong.R.id.view_main_top)))
        println("tabs: " + texts(main.findViewById(com.example.runfastpeisong.R.id.tab_layout)))
        find(root, ItemOrderView::class.java).forEach { println("order: " + texts(it)) }
        // The bitmap takes the decor view's laid-out size, which follows the w411dp-h891dp
        // qualifiers in Config. createBitmap throws if either dimension is 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/main_screen.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect, and use closes the stream even if
        // compress throws.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + out.absolutePath)
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE hides its whole subtree, a TextView
     * gives its text unless it is blank, and other views give nothing.
     */
    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is TextView) listOf(view.text.toString()).filter { it.isNotBlank() }
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /**
     * isShown also requires every ancestor to be visible. A matching view is returned without
     * searching inside it.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view) && view.isShown) listOf(type.cast(view)!!)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else emptyList()
}
