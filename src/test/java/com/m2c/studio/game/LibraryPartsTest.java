/*
 * Exercises several supporting pieces of the app under Robolectric. It checks the parcel round
 * trip of SavedState and ParcelRecord, and how ParcelCreator handles absent, unknown and malformed
 * fields. It checks that the lifecycle report fragment forwards activity events to methods marked
 * with OnLifecycleEvent, and that AnalyticsConfig stores and reads back its settings, with the
 * manifest key taking priority. It also covers ItemStore.clear and the row wrapping of
 * AutoLineFeedLayout. The analytics test resets AnalyticsConfig's static caches by reflection, so
 * that its getters must go back to what was persisted.
 */
package com.m2c.studio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.View.MeasureSpec;

import com.m2c.studio.game.Lifecycle.LifecycleEvent;
import com.smart.droid.tech.ui.AutoLineFeedLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Serialises the object, then rewinds the parcel to position 0 so a creator reads from the
     * first written byte; without the rewind, reading would start after the data.
     */
    private static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void savedStateComesBackWithItsFieldsAndNulls() {
        // The arguments mix null strings, a null record, a negative long, Long.MAX_VALUE and a
        // record whose own name is null, so every nullable and extreme value must survive the
        // round trip.
        SavedState state = new SavedState("a", null, new StateValue("v"), 5L, true, "c",
                new StateRecord("r", 7L), -9L, null, Long.MAX_VALUE, new StateRecord(null, 1L));
        SavedState read = SavedState.CREATOR.createFromParcel(written(state));
        assertEquals("a", read.stringFieldA);
        assertNull(read.stringFieldB);
        assertEquals("v", read.stateValueField.value);
        assertEquals(5L, read.longFieldA);
        assertTrue(read.booleanField);
        assertEquals("c", read.stringFieldC);
        assertEquals("r", read.stateRecordFieldA.name);
        assertEquals(7L, read.stateRecordFieldA.time);
        assertEquals(-9L, read.longFieldB);
        assertNull(read.stateRecordFieldB);
        assertEquals(Long.MAX_VALUE, read.longFieldC);
        // The third record comes back as an object even though its name is null: the null is kept
        // at the level of the field, not the record.
        assertNull(read.stateRecordFieldC.name);
    }

    @Test
    public void parcelRecordComesBackWithAll18Fields() {
        ParcelRecord record = new ParcelRecord("s1", "s2", "s3", "s4", 1L, 2L, "s5", false, true, 3L, "s6", 4L, 5L,
                6, false, false, true, "s7");
        // The result is cast because this CREATOR's createFromParcel is typed more broadly than
        // ParcelRecord.
        ParcelRecord read = (ParcelRecord) ParcelRecord.CREATOR.createFromParcel(written(record));
        // Values are compared as ordered lists, so two same-typed fields read back swapped would
        // fail. The constructor interleaves them, for example flags false, true, then false,
        // false, true.
        assertEquals(Arrays.asList("s1", "s2", "s3", "s4", "s5", "s6", "s7"), Arrays.asList(read.firstString,
                read.secondString, read.thirdString, read.fourthString, read.fifthString, read.sixthString,
                read.seventhString));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L),
                Arrays.asList(read.firstLong, read.secondLong, read.thirdLong, read.fourthLong, read.fifthLong));
        assertEquals(Arrays.asList(false, true, false, false, true), Arrays.asList(read.firstFlag, read.secondFlag,
                read.thirdFlag, read.fourthFlag, read.fifthFlag));
        assertEquals(6, read.intValue);
    }

    @Test
    public void absentFieldsTakeDefaultsAndUnknownFieldsAreSkipped() {
        // Builds an object by hand: a header opened by beginObjectHeader, three fields, then
        // finishObjectHeader, which takes back the value begin returned once all fields are
        // written.
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        // Field ids 40 and 41 are ones ParcelCreator does not map, so it has to skip them.
        ParcelWriter.writeString(parcel, 40, "unknown");
        ParcelWriter.writeLong(parcel, 41, 99L);
        // Field id 15 carries the int that the assertions below expect in intValue.
        ParcelWriter.writeInt(parcel, 15, 42);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        ParcelRecord read = (ParcelRecord) new ParcelCreator().createFromParcel(parcel);
        assertEquals(42, read.intValue);
        // Fields never written keep the defaults ParcelCreator starts with: thirdLong is
        // Integer.MIN_VALUE, firstFlag true, secondFlag false and firstString null.
        assertEquals(Integer.MIN_VALUE, read.thirdLong);
        assertTrue(read.firstFlag);
        assertFalse(read.secondFlag);
        assertNull(read.firstString);
        // Ending exactly at dataSize shows that the unknown fields were stepped over whole rather
        // than left partly unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void malformedParcelsThrow() {
        Parcel wrongHeader = Parcel.obtain();
        // The first int has its high 16 bits set and 1234 in the low bits, which is not
        // ParcelReader.OBJECT_HEADER, so the read must throw BadParcelableException. The following
        // int is the size word.
        wrongHeader.writeInt(0xFFFF0000 | 1234);
        wrongHeader.writeInt(0);
        wrongHeader.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(wrongHeader);
            fail("wrong object header accepted");
        } catch (BadParcelableException expected) {
        }

        Parcel tooLong = written(new StateValue("value"));
        // Overwrites the int at offset 4, the object's size word after its 4-byte header, with
        // 1000, which is far more than was written. Reading must fail instead of running past the
        // data.
        tooLong.setDataPosition(4);
        tooLong.writeInt(1000);
        tooLong.setDataPosition(0);
        try {
            StateValue.CREATOR.createFromParcel(tooLong);
            fail("size past the end accepted");
        } catch (BadParcelableException expected) {
        }

        Parcel overrun = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(overrun, ParcelReader.OBJECT_HEADER);
        // A valid object with a single long field, id 6, is written first.
        ParcelWriter.writeLong(overrun, 6, 1L);
        ParcelWriter.finishObjectHeader(overrun, header);
        // The size word is then rewritten to 4 bytes, too short for the long field that follows.
        // The reader must refuse to read that field beyond the object's declared end.
        overrun.setDataPosition(4);
        overrun.writeInt(4);
        overrun.setDataPosition(0);
        try {
            new ParcelCreator().createFromParcel(overrun);
            fail("field running past the object's end accepted");
        } catch (BadParcelableException expected) {
        }
    }

    /**
     * Records the order in which marked lifecycle methods run. It owns a LifecycleRegistry built
     * on itself, which the two subclasses expose through different interfaces.
     */
    public static class RecordingActivity extends Activity {
        final List<String> events = new ArrayList<>();
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LifecycleReportFragment.attachTo(this);
            // The second attachTo is deliberate: the test below expects exactly one fragment, so a
            // repeated attach must not add another.
            LifecycleReportFragment.attachTo(this);
        }

        @OnLifecycleEvent(LifecycleEvent.ON_CREATE)
        public void created() {
            events.add("create");
        }

        @OnLifecycleEvent(LifecycleEvent.ON_RESUME)
        public void resumed() {
            events.add("resume");
        }

        @OnLifecycleEvent(LifecycleEvent.ON_STOP)
        public void stopped() {
            events.add("stop");
        }

        @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
        public void destroyed() {
            events.add("destroy");
        }
    }

    /**
     * Exposes the registry through LifecycleProvider.getRegistry, while OwnerActivity uses
     * LifecycleActivity.getLifecycle. The tests check that events reach the marked methods either
     * way.
     */
    public static class ProviderActivity extends RecordingActivity implements LifecycleProvider {
        @Override
        public LifecycleRegistry getRegistry() {
            return registry;
        }
    }

    public static class OwnerActivity extends RecordingActivity implements LifecycleActivity {
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void reportFragmentDispatchesActivityEventsToMarkedMethods() {
        ActivityController<ProviderActivity> controller = Robolectric.buildActivity(ProviderActivity.class).setup();
        assertEquals(1, controller.get().getFragmentManager().getFragments().size());
        // Pause, and the earlier start, leave no entries because no method is marked for those
        // events. The expected list therefore holds only create, resume, stop and destroy.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "resume", "stop", "destroy"), controller.get().events);
    }

    @Test
    public void lifecycleActivityEventsReachItsRegistry() {
        ActivityController<OwnerActivity> controller = Robolectric.buildActivity(OwnerActivity.class).setup();
        // setup leaves the activity resumed, so only create and resume have arrived.
        assertEquals(Arrays.asList("create", "resume"), controller.get().events);
    }

    /**
     * Sets the named static field of AnalyticsConfig by reflection, whatever value is passed.
     * Tests use it to empty the in-memory caches.
     */
    private static void clearCache(String name, Object value) throws Exception {
        Field field = AnalyticsConfig.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void analyticsSettingsAreStoredAndReadBack() throws Exception {
        AnalyticsConfig.setAppKey(app, "stored-key");
        AnalyticsConfig.setSdkType(app, ModeType.VALUE_TWO);
        // The caches are reset after the setters run, so the getters below must read what was
        // persisted and not what was merely cached. cachedSdkType takes 0 and appVersion null.
        clearCache("cachedAppKey", null);
        clearCache("cachedSdkType", 0);
        clearCache("appVersion", null);
        assertEquals("stored-key", AnalyticsConfig.getAppKey(app));
        assertEquals(ModeType.VALUE_TWO, AnalyticsConfig.getSdkType(app));
        assertEquals("1.0", AnalyticsConfig.getAppVersion(app));
    }

    @Test
    public void manifestAppKeyWinsOverTheOneSet() {
        // Puts APP_KEY into the application's metadata through the shadow package manager.
        // getAppKey must prefer it over the key set afterwards with setAppKey.
        Bundle metaData = new Bundle();
        metaData.putString("APP_KEY", "manifest-key");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        AnalyticsConfig.setAppKey(app, "other-key");
        assertEquals("manifest-key", AnalyticsConfig.getAppKey(app));
    }

    @Test
    public void itemStoreClearNotifiesEachItemOnceAndEmpties() {
        // One counter per item, so a second onCleared on either item would show as 2.
        final int[] cleared = new int[2];
        ItemStore store = new ItemStore();
        store.items.put("a", new CleanableItem() {
            @Override
            public void onCleared() {
                cleared[0]++;
            }
        });
        store.items.put("b", new CleanableItem() {
            @Override
            public void onCleared() {
                cleared[1]++;
            }
        });
        store.clear();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(cleared[0], cleared[1]));
        assertTrue(store.items.isEmpty());
    }

    @Test
    public void flowLayoutWrapsRowsAndCentresThem() {
        // Five children of at least 100 by 50 in a parent exactly 400 wide. Three fit in a row, so
        // the fourth and fifth wrap onto a second row.
        AutoLineFeedLayout layout = new AutoLineFeedLayout(app);
        for (int i = 0; i < 5; i++) {
            View child = new View(app);
            child.setMinimumWidth(100);
            child.setMinimumHeight(50);
            layout.addView(child);
        }
        int width = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        layout.measure(width, height);
        // Layout runs only after a repeated measure pass, so the positions and height asserted
        // below must hold after measuring twice with the same specs.
        layout.measure(width, height);
        layout.layout(0, 0, 400, layout.getMeasuredHeight());
        // The second row starts one child height, 50, below the first, plus 8dp converted to
        // pixels by DensityUtil.dp2px.
        int secondRow = 50 + DensityUtil.dp2px(app, 8);
        // A full row has 3 × 100 = 300 of its 400 pixels filled, giving left edges 25, 150 and 275
        // (25-pixel steps). The two-child second row reuses the same left edges, 25 and 150.
        int[][] expected = {{25, 0}, {150, 0}, {275, 0}, {25, secondRow}, {150, secondRow}};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i][0], layout.getChildAt(i).getLeft());
            assertEquals(expected[i][1], layout.getChildAt(i).getTop());
        }
        // Total height is the second row's top plus its 50-pixel child.
        assertEquals(secondRow + 50, layout.getMeasuredHeight());
    }
}
