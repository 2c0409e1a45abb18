/*
 * Binds each adapter to a bare RecyclerView hosted in an empty activity and reads back the row
 * views. beans turns a JSON array into the adapter's list through Gson, and the helpers fetch a
 * row's image, its source resource, text or text colour by row index and view id. Because the stub
 * RecyclerView builds every row at once, the child index equals the adapter position. The tests
 * cover message read state, the selected time row, receive dates, and goods images loaded from a
 * temporary PNG.
 */
package com.quaravia.adapter;

import static com.quaravia.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaravia.R;
import com.quaravia.bean.CommisionRateBean;
import com.quaravia.bean.MessageBean;
import com.quaravia.bean.RecieveTimeBean;
import com.quaravia.bean.TopBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        activity.setContentView(list);
    }

    /**
     * Gson parses into an array type, which is copied into an ArrayList because Arrays.asList
     * alone gives a fixed-size list.
     */
    private static <T> ArrayList<T> beans(String json, Class<T[]> type) {
        return new ArrayList<T>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    private Drawable image(int row, int id) {
        return ((ImageView) list.getChildAt(row).findViewById(id)).getDrawable();
    }

    private int res(int row, int id) {
        // This compares the resource a drawable was created from, so a bitmap decoded from a file
        // will not match icon_default.
        return shadowOf(image(row, id)).getCreatedFromResId();
    }

    private String text(int row, int id) {
        return com.quaravia.AppTest.text(list.getChildAt(row), id);
    }

    private int color(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void messageRowsShowOpenAndReadIcons() {
        // Gson reads leniently, so unquoted names and single-quoted strings parse. The first
        // message is read and expanded, and the second is unread and collapsed, which selects the
        // state and read icons and whether the content shows.
        list.setAdapter(new MessageAdapter(activity, beans("[{title:'Notice',issueTime:'2024-05-01',content:'Hi',"
                + "readStat:'1',letterShowing:true},{title:'B',content:'C',readStat:'0'}]", MessageBean[].class), null));
        assertEquals(2, list.getChildCount());
        assertEquals("Notice", text(0, R.id.txt_title));
        assertEquals("2024-05-01", text(0, R.id.txt_date));
        assertEquals(R.drawable.flod, res(0, R.id.img_state));
        assertEquals(R.drawable.message_read, res(0, R.id.img_read));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txt_content).getVisibility());
        assertEquals(R.drawable.open, res(1, R.id.img_state));
        assertEquals(R.drawable.message_unread, res(1, R.id.img_read));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.txt_content).getVisibility());
    }

    @Test
    public void timeRowsDarkenTheSelectedOne() {
        ArrayList<RecieveTimeBean> times = beans("[{begTime:'08:00',bankName:'ICBC'},{begTime:'10:00',"
                + "bankName:'CCB'},{begTime:'12:00',bankName:'ABC'}]", RecieveTimeBean[].class);
        BegTimeAdapter begTimes = new BegTimeAdapter(activity, times, null);
        list.setAdapter(begTimes);
        // The rows are rebuilt after selecting, so the new selection is bound into them.
        begTimes.setSelectedPosition(1);
        begTimes.notifyDataSetChanged();
        assertEquals("10:00", text(1, R.id.time_name));
        // Only the selected row, position 1, gets the dark 0xFF333333, and the others stay grey
        // 0xFF999999.
        assertEquals(0xFF999999, color(0, R.id.time_name));
        assertEquals(0xFF333333, color(1, R.id.time_name));
        assertEquals(0xFF999999, color(2, R.id.time_name));
        // The same beans shown by ReceiveTimeAdapter display bankName instead of begTime, and the
        // first row is the dark one.
        list.setAdapter(new ReceiveTimeAdapter(activity, times, null));
        assertEquals("ICBC", text(0, R.id.time_name));
        assertEquals("ABC", text(2, R.id.time_name));
        assertEquals(0xFF333333, color(0, R.id.time_name));
        assertEquals(0xFF999999, color(1, R.id.time_name));
    }

    @Test
    public void topBeanRowsShowTheirReceiveDates() {
        list.setAdapter(new TopBeanAdapter(beans("[{receiveDate:'20240501'},{receiveDate:'20240502'}]",
                TopBean[].class)));
        assertEquals(2, list.getChildCount());
        assertEquals("20240501", text(0, R.id.receive_date));
        assertEquals("20240502", text(1, R.id.receive_date));
    }

    @Test
    public void goodsImageLoadsOrLeavesThePlaceholder() throws Exception {
        // An 8x6 PNG in the temp folder gives a real file URL to load. Row 1 has no image URL and
        // row 2 points at a file that does not exist.
        File png = dir.newFile("goods.png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        list.setAdapter(new CommissionRateAdapter(activity, beans("[{goodsName:'Tea',goodsPrice:'9.9',commAmt:'1.5',"
                + "goodsImg:'file://" + png.getPath() + "'},{goodsName:'Rice'},{goodsName:'Salt',goodsImg:'file://"
                + dir.getRoot() + "/none.png'}]", CommisionRateBean[].class), null));
        assertEquals("Tea", text(0, R.id.goodsName));
        assertEquals("￥9.9", text(0, R.id.goodsPrice));
        assertEquals("￥1.5", text(0, R.id.lowestNum));
        // Row 2's drawable is captured first, and the wait ends once row 0 no longer shows
        // icon_default and row 2's drawable object has been replaced by its failed load.
        final Drawable loading = image(2, R.id.icon);
        await(() -> res(0, R.id.icon) != R.drawable.icon_default && image(2, R.id.icon) != loading);
        assertTrue(image(0, R.id.icon) instanceof BitmapDrawable);
        // A width of 8 confirms the decoded bitmap is the test PNG and not a resource.
        assertEquals(8, ((BitmapDrawable) image(0, R.id.icon)).getBitmap().getWidth());
        assertEquals(R.drawable.icon_default, res(1, R.id.icon));
        assertEquals(R.drawable.icon_default, res(2, R.id.icon));
    }
}
