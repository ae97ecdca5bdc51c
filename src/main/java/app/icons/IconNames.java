/*
 * Holds six fixed groups of icon base names and, when the class loads, derives one combined list
 * in which each name carries its group prefix, such as "sign_" or "weather_". The static block
 * reads the group lists, which works because they are declared above it and so are already set
 * when it runs. The combined order is signs, buildings, traffic, nature, sports, weather, and each
 * group keeps its own order.
 */
package app.icons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class IconNames {

    /**
     * Seventeen sign names. All six base lists come from Arrays.asList, so they are fixed-size:
     * adding or removing throws UnsupportedOperationException.
     */
    public static final List signNames = Arrays.asList(new String[]{"star", "favorite", "bookmark", "flag", "check", "close", "help",
            "info", "pin", "directions", "map", "route", "explore", "explore2", "photo", "person", "family"});

    /**
     * Thirty building names; home_work keeps its underscore after the prefix, giving
     * "building_home_work".
     */
    public static final List buildingNames = Arrays.asList(new String[]{"home", "home_work", "restaurant", "dining", "fastfood", "cafe",
            "bar", "shopping", "mail", "store", "bag", "hotel", "bank", "school", "library", "museum", "hospital",
            "pharmacy", "gym", "call", "church", "temple", "domain", "casino", "attraction", "floor", "elevator",
            "chair", "bath", "grill"});

    /**
     * Thirteen traffic names.
     */
    public static final List trafficNames = Arrays.asList(new String[]{"car", "bus", "railway", "subway", "boat", "cable", "airline",
            "ticket", "flight", "helicopter", "gas", "road", "flyover"});

    /**
     * Eleven nature names.
     */
    public static final List natureNames = Arrays.asList(new String[]{"landscape", "landscape2", "park", "tree", "flower", "grass",
            "people", "water", "egg", "pets", "foot"});

    /**
     * Sixteen sports names.
     */
    public static final List sportsNames = Arrays.asList(new String[]{"soccer", "baseball", "basketball", "volleyball", "football",
            "tennis", "run", "hiking", "bike", "pool", "arts", "diving", "rowing", "sailing", "surfing", "bolf"});

    /**
     * Thirteen weather names.
     */
    public static final List weatherNames = Arrays.asList(new String[]{"sunny", "night", "twilight", "cloud", "rainy", "snowy",
            "thunderstorm", "foggy", "bolt", "cyclone", "storm", "air", "rainbow"});

    /**
     * One hundred prefixed names: 17 signs, 30 buildings, 13 traffic, 11 nature, 16 sports and 13
     * weather. Index 0 is "sign_star", 17 is "building_home", 47 "traffic_car", 60
     * "nature_landscape", 71 "sports_soccer", 87 "weather_sunny" and 99 "weather_rainbow".
     */
    public static final List<String> allIconNames;

    static {
        // Each loop below sizes its list to its source group and prefixes every name with the
        // group, so "star" becomes "sign_star".
        Iterable signs = (Iterable) signNames;
        ArrayList signItems = new ArrayList(((List) signs).size());
        Iterator signIterator = signs.iterator();
        while (signIterator.hasNext()) {
            signItems.add("sign_" + (String) signIterator.next());
        }
        Iterable buildings = (Iterable) buildingNames;
        ArrayList buildingItems = new ArrayList(((List) buildings).size());
        Iterator buildingIterator = buildings.iterator();
        while (buildingIterator.hasNext()) {
            buildingItems.add("building_" + (String) buildingIterator.next());
        }
        Iterable traffic = (Iterable) trafficNames;
        ArrayList trafficItems = new ArrayList(((List) traffic).size());
        Iterator trafficIterator = traffic.iterator();
        while (trafficIterator.hasNext()) {
            trafficItems.add("traffic_" + (String) trafficIterator.next());
        }
        Iterable nature = (Iterable) natureNames;
        ArrayList natureItems = new ArrayList(((List) nature).size());
        Iterator natureIterator = nature.iterator();
        while (natureIterator.hasNext()) {
            natureItems.add("nature_" + (String) natureIterator.next());
        }
        Iterable sports = (Iterable) sportsNames;
        ArrayList sportsItems = new ArrayList(((List) sports).size());
        Iterator sportsIterator = sports.iterator();
        while (sportsIterator.hasNext()) {
            sportsItems.add("sports_" + (String) sportsIterator.next());
        }
        Iterable weather = (Iterable) weatherNames;
        ArrayList weatherItems = new ArrayList(((List) weather).size());
        Iterator weatherIterator = weather.iterator();
        while (weatherIterator.hasNext()) {
            weatherItems.add("weather_" + (String) weatherIterator.next());
        }
        // Joins the six prefixed lists, keeping each group's internal order.
        ArrayList<String> allItems = new ArrayList<>();
        for (List items : new List[]{signItems, buildingItems, trafficItems, natureItems, sportsItems, weatherItems}) allItems.addAll(items);
        allIconNames = allItems;
    }
}
