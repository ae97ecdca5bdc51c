/*
 * Loads region data, then checks what CityClickHandler does to a PassportViewModel. A tap made
 * from a non-world view only switches back to the world view and leaves no region selected. A tap
 * made from the world view selects the tapped country and its continent.
 */
package app.passport.map

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import zone.ZoneSelection

@RunWith(AndroidJUnit4::class)
class PassportFlagTapTest {
    @Test
    fun flagTapOpensTheCountrysContinentOnlyFromTheWorldView() {
        RegionInfoProvider.loadFromDisk(ApplicationProvider.getApplicationContext())
        val vm = PassportViewModel()
        CityClickHandler(ZoneSelection.CHINA, listOf("jp"), 0, vm).invoke()
        assertEquals(ZoneSelection.WORLD, vm.zoneSelection.value)
        assertNull(vm.regionSelection.value)

        // Index 1 picks the second code, au, which is why Oceania and au are expected.
        CityClickHandler(ZoneSelection.WORLD, listOf("fr", "au"), 1, vm).invoke()
        assertEquals(ZoneSelection.OCEANIA, vm.zoneSelection.value)
        assertEquals("au", vm.regionSelection.value?.country?.code2)
    }
}
