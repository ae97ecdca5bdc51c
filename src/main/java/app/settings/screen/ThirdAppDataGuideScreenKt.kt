/*
 * Shows a swipeable, step-by-step guide of screenshots and captions explaining how to get a data
 * file out of another app or cloud service. ThirdAppDataGuideScreen draws a top bar and a card,
 * GuideBannerView picks the list of FogRange steps for the given DataSource and feeds it to a
 * pager, and GuideBannerItemView renders one step as an image above caption rows. The pager's page
 * count and its dot indicator share one pager state built from that same list, so the list drives
 * both. navigateToThirdAppDataGuide opens the screen through a route that carries the source as an
 * enum ordinal.
 */
package app.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import backup.BackupExporter
import app.gps.Banner
import app.gps.BannerIndicator
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import app.ui.compose.VerticalSpacer
import app.dashboard.widget.SimpleIconButtonWithText
import ui.theme.getCardLabel
import com.dalvoro.voyagerevealedandroid.R

/**
 * Renders one guide step: item.start is read as a drawable resource, item.end as the caption's
 * string resource, and item.label as the link that the open-link button passes to
 * BackupExporter.openUrl.
 */
@Composable
fun GuideBannerItemView(item: FogRange) {
    // Read here during composition because the click lambda below runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn at a fixed 270 by 480 dp whatever the picture's own size; contentDescription is
        // null, so screen readers skip the image and rely on the caption text.
        Image(
            painter = painterResource(item.start),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .width((270.dp))
                .height(480.dp)
        )
        VerticalSpacer(14.dp)


        // Each newline in the caption resource yields its own centered 32 dp row, so a caption
        // with two newlines gives three rows, 96 dp tall together, below the 14 dp spacer.
        val lines = stringResource(item.end).split("\n")
        lines.forEachIndexed { index, s ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    s,
                    style = MaterialTheme.typography.getCardLabel()
                )
                // Only the first line gets the open-link button, and only when a link is set
                if (index == 0 && item.label.isNotEmpty()) {
                    // Empty text gives an icon-only button; the click opens item.label using the
                    // context captured at the top.
                    SimpleIconButtonWithText(
                        R.drawable.ic_open_in_new,
                        "",
                        onClick = { BackupExporter.openUrl(context, item.label) }
                    )
                }
            }
        }

        VerticalSpacer(4.dp)
    }
}

/**
 * Builds the step list for the source, then shows it as a 560 dp tall pager with a dot indicator
 * underneath.
 */
@Composable
fun GuideBannerView(source: DataSource) {
    // Each list is in display order, so page 0 is the first step; a source without its own branch
    // gets an empty list and so a pager with zero pages.
    val guideList = when (source) {
        DataSource.CLOUD_JIANGUOYUN -> listOf(
            FogRange(
                R.drawable.pic_jianguoyun_app_1,
                R.string.how_to_get_file_cloud_jianguoyun_1
            ),
            FogRange(
                R.drawable.pic_jianguoyun_app_2,
                R.string.how_to_get_file_cloud_jianguoyun_2
            ),
            FogRange(
                R.drawable.pic_jianguoyun_app_3,
                R.string.how_to_get_file_cloud_jianguoyun_3
            ),
            FogRange(
                R.drawable.pic_jianguoyun_app_4,
                R.string.how_to_get_file_cloud_jianguoyun_4
            ),
            FogRange(
                R.drawable.pic_jianguoyun_app_5,
                R.string.how_to_get_file_cloud_jianguoyun_5
            ),
            FogRange(
                R.drawable.pic_jianguoyun_app_6,
                R.string.how_to_get_file_cloud_jianguoyun_6
            ),
        )

        DataSource.FOG_MACHINE -> listOf(
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_1,
                R.string.how_to_get_file_fog_machine_1
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_2,
                R.string.how_to_get_file_fog_machine_2
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_3,
                R.string.how_to_get_file_fog_machine_3
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_4,
                R.string.how_to_get_file_fog_machine_4
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_5,
                R.string.how_to_get_file_fog_machine_5
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_6,
                R.string.how_to_get_file_fog_machine_6
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_7,
                R.string.how_to_get_file_fog_machine_7
            ),
            FogRange(
                R.drawable.pic_third_app_data_fog_machine_8,
                R.string.how_to_get_file_fog_machine_8
            ),
        )

        DataSource.LIFETIME_FOOTPRINTS -> listOf(
            FogRange(
                R.drawable.pic_third_app_data_lifetime_footprints_1,
                R.string.how_to_get_file_lifetime_footprints_1
            ),
            FogRange(
                R.drawable.pic_third_app_data_lifetime_footprints_2,
                R.string.how_to_get_file_lifetime_footprints_2
            ),
            FogRange(
                R.drawable.pic_third_app_data_lifetime_footprints_3,
                R.string.how_to_get_file_lifetime_footprints_3
            ),
            FogRange(
                R.drawable.pic_third_app_data_lifetime_footprints_4,
                R.string.how_to_get_file_lifetime_footprints_4
            ),
        )

        DataSource.LING_GAN -> listOf(
            FogRange(
                R.drawable.pic_third_app_data_ling_gan_1,
                R.string.how_to_get_file_ling_gan_1
            ),
            FogRange(
                R.drawable.pic_third_app_data_ling_gan_2,
                R.string.how_to_get_file_ling_gan_2
            ),
            FogRange(
                R.drawable.pic_third_app_data_ling_gan_3,
                R.string.how_to_get_file_ling_gan_3
            )
        )

        else -> emptyList()
    }
    // The page-count lambda reads guideList.size, for example 8 pages for FOG_MACHINE and 3 for
    // LING_GAN; the state is remembered, so the current page survives recomposition.
    val pagerState = rememberPagerState {
        guideList.size
    }
    // pageContent receives the page index, which stays below guideList.size because the pager
    // state's count comes from the same list.
    Banner(
        pagerState = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .height(560.dp),
        pageContent = {
            GuideBannerItemView(guideList[it])
        }
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Takes the same pagerState as the Banner, so the highlighted dot follows the page being
        // shown.
        BannerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(
                top = 16.dp
            ),
            selectedSize = 16.dp,
            distance = 8.dp,
            selectedColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Full-screen column: a top bar with a source-specific title, then the guide pager inside a
 * rounded card.
 */
@Composable
fun ThirdAppDataGuideScreen(source: DataSource) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Only CLOUD_JIANGUOYUN gets its own title; every other source, including those with guide
        // steps, shares the generic file guide title.
        val title = when (source) {
            DataSource.CLOUD_JIANGUOYUN -> stringResource(R.string.how_to_get_cloud_jianguoyun)
            else -> stringResource(R.string.how_to_get_file_guide)
        }
        CommonTopAppBar(title)

        RoundCardWithPadding {
            GuideBannerView(source)
        }
    }
}

/**
 * Always opens the guide for CLOUD_JIANGUOYUN, whatever source the caller has in mind.
 */
fun NavController.navigateToThirdAppDataGuide() {
    val args = ArrayList<String>()
    // The route carries the enum ordinal, not its name, so the destination must map the number
    // back by position; reordering the DataSource entries changes which number this sends.
    args.add("type=" + DataSource.CLOUD_JIANGUOYUN.ordinal)
    navigate(
        if (args.isNotEmpty()) "third_app_data_guide" + "?" + args.joinToString("&")
        else "third_app_data_guide"
    )
}
