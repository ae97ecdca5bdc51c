/*
 * Lays out a coordinate-system picker: a label with the current system and a dropdown arrow on one
 * row, then help text below. Whether the dropdown is open lives in the caller's menuExpanded
 * state: tapping the value sets it true, dismissing sets it false, and coordSystemMenuItems gets
 * the same state plus the lifecycleOwner callback. The expanded flag only decides whether the
 * value can be tapped and how faded it is.
 */
package app.datamanagement.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R
import membership2.coordSystemMenuItems
import model.CoordSystem
import ui.theme.getCardLabel

class CoordSystemOptionsContent(private val expanded: Boolean,
                                private val menuExpanded: MutableState<Boolean>,
                                private val coordSystem: CoordSystem,
                                private val lifecycleOwner: (CoordSystem) -> Unit) {


    /**
     * As an AnimatedVisibilityScope extension, it can only be called inside AnimatedVisibility
     * content.
     */
    @Composable
    fun AnimatedVisibilityScope.Content()
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all the leftover width, which pushes the value and
                // arrow to the row's end.
                Text(
                    text = stringResource(R.string.import_coord_system_label),
                    modifier = Modifier.weight(1f),
                    style = getCardLabel(MaterialTheme.typography)
                )

                Box {
                    // With expanded false, the value is drawn at 40% opacity and ignores taps, so
                    // the menu cannot be opened from here.
                    Row(
                        modifier = Modifier
                            .alpha(if (expanded) 1f else 0.4f)
                            .clickable(enabled = expanded) {
                                menuExpanded.value = true
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the selected system's label through its labelRes string resource.
                        Text(
                            text = stringResource(coordSystem.labelRes),
                            style = getCardLabel(MaterialTheme.typography)
                        )
                        Icon(
                            imageVector = Icons.Filled.ArrowDropDown,
                            contentDescription = null
                        )
                    }

                    // Visible only while menuExpanded is true; an outside tap calls
                    // onDismissRequest, which clears it.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = {
                            menuExpanded.value = false
                        }
                    ) {
                        // The menu items come from coordSystemMenuItems, which receives the same
                        // menuExpanded state the menu is shown from.
                        coordSystemMenuItems(lifecycleOwner, menuExpanded).invoke(this)
                    }
                }
            }

            // Help text spans the full width under the row, with the same 8dp gap as the column's
            // top padding.
            Text(
                text = stringResource(R.string.import_coord_system_help),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = getCardLabel(MaterialTheme.typography)
            )
        }
    }

}
