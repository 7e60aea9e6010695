/*
 * Checks that screens inflate through data binding. A started ServerHangActivity must expose its
 * binding with the texts it was given. Every layout the generated DataBinderMapperImpl maps must
 * inflate to the binding class named after it. A root view tagged for another layout must be
 * refused. AppDriver starts the activities the app asks for and is reset after each test.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lanvotix.ktv.databinding.ActivityServerHangBinding
import com.lanvotix.ktv.splash.ServerHangActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Data binding: screens inflate through DataBindingUtil and the app's mapper, one layout per binding. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    /**
     * Clears what AppDriver kept, so the next test starts from a fresh app state.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * A throwaway Activity asks for the server-hang screen with the given texts, and AppDriver
     * then starts that queued request; the cast fails if the next start is some other screen.
     */
    private fun serverHang(title: String, desc: String): ServerHangActivity {
        ServerHangActivity.startActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), title, desc)
        return AppDriver.startNext() as ServerHangActivity
    }

    @Test
    fun serverHangShowsItsTextsThroughTheBinding() {
        val screen = serverHang("系统维护中", "预计明天恢复")
        val binding = screen.mBinding
        assertEquals("系统维护中", binding.tvTitle.text.toString())
        // The description is read by view id rather than through the binding, so this also shows
        // the text reached the view tree.
        assertEquals("预计明天恢复", screen.findViewById<android.widget.TextView>(R.id.tv_title_desc).text.toString())
        // findBinding on a view inside the layout must return the very instance the screen holds,
        // so the screen's mBinding is the binding attached to its views.
        assertSame(binding, DataBindingUtil.findBinding<ActivityServerHangBinding>(binding.tvTitle))
    }

    @Test
    fun everyLayoutTheMapperKnowsInflatesToItsBinding() {
        // The screen only serves as a Context for the inflater below, so empty texts are enough.
        val host = serverHang("", "")
        val mapper = DataBinderMapperImpl()
        // Keeps each R.layout field whose tag string, layout/<name>_0, maps back to that field's
        // id in the mapper; any other layout maps to a different value and drops out.
        val known = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        assertEquals(62, known.size)
        for (field in known) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(host), field.getInt(null), null, false)
            // Turns snake_case into PascalCase: activity_server_hang becomes ActivityServerHang,
            // so the expected class is ActivityServerHangBindingImpl.
            val camel = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(field.name, camel + "BindingImpl", binding.javaClass.simpleName)
        }
    }

    @Test
    fun aRootTaggedForAnotherLayoutIsRefused() {
        // Inflated without data binding, so the root keeps the tag its layout file gave it until
        // the next line overwrites it.
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_server_hang, null)
        // A tag naming a different layout makes the mapper reject this view for the
        // activity_server_hang id.
        root.tag = "layout/activity_main_0"
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_server_hang)
        }
    }
}
