/*
 * Holds the app's colour constants as static fields, with no methods. Most are Compose colour
 * values stored as longs; some are set by field initializers and the rest (swatch36 to swatch85)
 * are assigned inside the static block, between calls whose results are not kept. Alongside them
 * sit plain ARGB ints for android.graphics paints, a fog colour, a trace colour, and a table of
 * fog alpha factors. Callers read the fields directly, so the only ordering that matters is Java's
 * textual order of static initialization, which runs the field initializers, then the static
 * block, then alphaSteps.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * It is declared abstract but has no abstract members, so no instance is ever needed. Every member
 * is static and is read as ColorPalette.name.
 */
public abstract class ColorPalette {
    /** ARGB ints of the light scheme's primary (swatch1) and surface (swatch19), for android.graphics paints. */
    public static final int primary = 0xFF4B5C92;
    /**
     * 0xFFFAF8FF is the same 32 bits as the decimal 4294637823 used for swatch19, and also for
     * swatch17 and swatch30. Nothing links them, so if that colour is edited, this literal has to
     * be edited by hand to match.
     */
    public static final int surface = 0xFFFAF8FF;
    /**
     * Compose's Color(long) reads only the low 32 bits of its argument as ARGB and returns the
     * packed Color value. For sRGB that value is those bits shifted into the upper half of the
     * long, so these longs are not ARGB ints and need converting before any int-based API can use
     * them. The L suffix is required because values such as 4283128978 (0xFF4B5C92) are above
     * Integer.MAX_VALUE.
     */
    public static final long swatch1 = ColorKt.Color(4283128978L);
    /**
     * Equal arguments give equal values, but each field makes its own call. swatch2, swatch6,
     * swatch10, swatch14, swatch31 and swatch85 all pass 4294967295L, the value 0xFFFFFFFF.
     * Editing one of them leaves the others unchanged.
     */
    public static final long swatch10 = ColorKt.Color(4294967295L);
    public static final long swatch11 = ColorKt.Color(4294956791L);
    public static final long swatch12 = ColorKt.Color(4281012778L);
    public static final long swatch13 = ColorKt.Color(4290386458L);
    public static final long swatch14 = ColorKt.Color(4294967295L);
    public static final long swatch15 = ColorKt.Color(4294957782L);
    public static final long swatch16 = ColorKt.Color(4282449922L);
    public static final long swatch17 = ColorKt.Color(4294637823L);
    public static final long swatch18 = ColorKt.Color(4279900961L);
    public static final long swatch19 = ColorKt.Color(4294637823L);
    /**
     * Declarations follow string order, not numeric order, so swatch2 comes after swatch19, and
     * swatch3 after swatch29. To find a field, search for its name rather than counting down from
     * swatch1.
     */
    public static final long swatch2 = ColorKt.Color(4294967295L);
    public static final long swatch20 = ColorKt.Color(4279900961L);
    public static final long swatch21 = ColorKt.Color(4293059052L);
    public static final long swatch22 = ColorKt.Color(4282730063L);
    public static final long swatch23 = ColorKt.Color(4285888128L);
    public static final long swatch24 = ColorKt.Color(4291217104L);
    public static final long swatch25 = ColorKt.Color(4278190080L);
    public static final long swatch26 = ColorKt.Color(4281282614L);
    public static final long swatch27 = ColorKt.Color(4294045943L);
    public static final long swatch28 = ColorKt.Color(4290037247L);
    public static final long swatch29 = ColorKt.Color(4292532704L);
    public static final long swatch3 = ColorKt.Color(4292600319L);
    public static final long swatch30 = ColorKt.Color(4294637823L);
    public static final long swatch31 = ColorKt.Color(4294967295L);
    public static final long swatch32 = ColorKt.Color(4294243322L);
    public static final long swatch33 = ColorKt.Color(4293848564L);
    public static final long swatch34 = ColorKt.Color(4293519343L);
    public static final long swatch35 = ColorKt.Color(4293124841L);
    /**
     * swatch36 to swatch85, except swatch4, swatch5, swatch6, swatch7, swatch8 and swatch9, are
     * blank finals. The compiler accepts the class only if the static block assigns each of them
     * exactly once. Removing or duplicating an assignment there is a compile error, not a silent
     * default.
     */
    public static final long swatch36;
    public static final long swatch37;
    public static final long swatch38;
    public static final long swatch39;
    public static final long swatch4 = ColorKt.Color(4278261579L);
    public static final long swatch40;
    public static final long swatch41;
    public static final long swatch42;
    public static final long swatch43;
    public static final long swatch44;
    public static final long swatch45;
    public static final long swatch46;
    public static final long swatch47;
    public static final long swatch48;
    public static final long swatch49;
    public static final long swatch5 = ColorKt.Color(4284046962L);
    public static final long swatch50;
    public static final long swatch51;
    public static final long swatch52;
    public static final long swatch53;
    public static final long swatch54;
    public static final long swatch55;
    public static final long swatch56;
    public static final long swatch57;
    public static final long swatch58;
    public static final long swatch59;
    public static final long swatch6 = ColorKt.Color(4294967295L);
    public static final long swatch60;
    public static final long swatch61;
    public static final long swatch62;
    public static final long swatch63;
    public static final long swatch64;
    public static final long swatch65;
    public static final long swatch66;
    public static final long swatch67;
    public static final long swatch68;
    public static final long swatch69;
    public static final long swatch7 = ColorKt.Color(4292731385L);
    public static final long swatch70;
    public static final long swatch71;
    public static final long swatch72;
    public static final long swatch73;
    public static final long swatch74;
    public static final long swatch75;
    public static final long swatch76;
    public static final long swatch77;
    public static final long swatch78;
    public static final long swatch79;
    public static final long swatch8 = ColorKt.Color(4279638828L);
    public static final long swatch80;
    public static final long swatch81;
    public static final long swatch82;
    public static final long swatch83;
    public static final long swatch84;
    public static final long swatch85;
    public static final long swatch9 = ColorKt.Color(4285813872L);

    static {
        // Palette entries that are built but not kept in a field
        ColorKt.Color(4281286772L);
        // These calls run once, top to bottom, when the class is initialized. That happens on the
        // first read of any swatch field or alphaSteps. Reads of primary, surface, fogColor or
        // traceColor are inlined constants, so they do not by themselves start initialization.
        ColorKt.Color(4294967295L);
        ColorKt.Color(4284641962L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4282204757L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4285494408L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4283840852L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4287392391L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4287365129L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4292490286L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4279900961L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4279900961L);
        ColorKt.Color(4293059052L);
        ColorKt.Color(4282466891L);
        ColorKt.Color(4284309351L);
        ColorKt.Color(4286151299L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4281282614L);
        ColorKt.Color(4294045943L);
        // A call whose result is not stored sets no field. This argument, 4290037247, also feeds
        // swatch28 and swatch36, but those fields each make their own call. Editing this line
        // therefore changes neither of them, nor any other exposed value.
        ColorKt.Color(4290037247L);
        ColorKt.Color(4292532704L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294243322L);
        ColorKt.Color(4293848564L);
        ColorKt.Color(4293519343L);
        ColorKt.Color(4293124841L);
        ColorKt.Color(4278787666L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4281286772L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4280033843L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4282204757L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4281538865L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4283840852L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4283301890L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4287365129L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4279900961L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4293059052L);
        ColorKt.Color(4280427563L);
        ColorKt.Color(4282466891L);
        ColorKt.Color(4282466891L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4281282614L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4293454847L);
        ColorKt.Color(4292532704L);
        ColorKt.Color(4294637823L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294243322L);
        ColorKt.Color(4293848564L);
        ColorKt.Color(4293519343L);
        ColorKt.Color(4293124841L);
        // The assignments from here to swatch70 run as an unbroken sequence. Several repeat
        // earlier colours: swatch36 matches swatch28, swatch39 matches swatch3, swatch43 matches
        // swatch7, swatch47 matches swatch11 and swatch51 matches swatch15. The copies are
        // independent, so a colour change has to be made at each site.
        swatch36 = ColorKt.Color(4290037247L);
        swatch37 = ColorKt.Color(4279971169L);
        swatch38 = ColorKt.Color(4281549944L);
        swatch39 = ColorKt.Color(4292600319L);
        swatch40 = ColorKt.Color(4290889181L);
        swatch41 = ColorKt.Color(4281020482L);
        swatch42 = ColorKt.Color(4282467929L);
        swatch43 = ColorKt.Color(4292731385L);
        swatch44 = ColorKt.Color(4293049307L);
        swatch45 = ColorKt.Color(4282525504L);
        swatch46 = ColorKt.Color(4284169560L);
        swatch47 = ColorKt.Color(4294956791L);
        swatch48 = ColorKt.Color(4294948011L);
        swatch49 = ColorKt.Color(4285071365L);
        swatch50 = ColorKt.Color(4287823882L);
        swatch51 = ColorKt.Color(4294957782L);
        swatch52 = ColorKt.Color(4279374616L);
        swatch53 = ColorKt.Color(4293124841L);
        // swatch52, swatch54 and swatch64 all pass 4279374616. swatch53, swatch55 and swatch61
        // pass 4293124841, the same value as swatch35 above.
        swatch54 = ColorKt.Color(4279374616L);
        swatch55 = ColorKt.Color(4293124841L);
        // swatch56 and swatch59 repeat swatch22's argument 4282730063, and swatch57 repeats
        // swatch24's argument 4291217104.
        swatch56 = ColorKt.Color(4282730063L);
        swatch57 = ColorKt.Color(4291217104L);
        swatch58 = ColorKt.Color(4287598746L);
        swatch59 = ColorKt.Color(4282730063L);
        // swatch60 uses the same argument as swatch25 (4278190080), and swatch62 the same as
        // swatch26 (4281282614).
        swatch60 = ColorKt.Color(4278190080L);
        swatch61 = ColorKt.Color(4293124841L);
        swatch62 = ColorKt.Color(4281282614L);
        // swatch63 is built from 4283128978, the same value as swatch1, which the existing comment
        // ties to primary. Changing that colour consistently means touching swatch1, swatch63 and
        // the hex literal in primary.
        swatch63 = ColorKt.Color(4283128978L);
        swatch64 = ColorKt.Color(4279374616L);
        swatch65 = ColorKt.Color(4281874751L);
        swatch66 = ColorKt.Color(4279045651L);
        // swatch67 repeats swatch18 and swatch20 (4279900961). The surrounding swatch64 to
        // swatch70 values are also passed again further down in the block without being stored.
        swatch67 = ColorKt.Color(4279900961L);
        swatch68 = ColorKt.Color(4280164133L);
        swatch69 = ColorKt.Color(4280887855L);
        swatch70 = ColorKt.Color(4281611322L);
        ColorKt.Color(4290431487L);
        ColorKt.Color(4278194752L);
        ColorKt.Color(4286484424L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4291152609L);
        ColorKt.Color(4279244326L);
        ColorKt.Color(4287336613L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4293378015L);
        ColorKt.Color(4280618277L);
        ColorKt.Color(4289300132L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294949553L);
        ColorKt.Color(4281794561L);
        ColorKt.Color(4294923337L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4293124841L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4294769407L);
        ColorKt.Color(4282730063L);
        ColorKt.Color(4291480276L);
        ColorKt.Color(4288848556L);
        ColorKt.Color(4286743180L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4293124841L);
        ColorKt.Color(4280887855L);
        ColorKt.Color(4281615738L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4281874751L);
        ColorKt.Color(4279045651L);
        ColorKt.Color(4279900961L);
        ColorKt.Color(4280164133L);
        ColorKt.Color(4280887855L);
        ColorKt.Color(4281611322L);
        ColorKt.Color(4294769407L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4290431487L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294769407L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4291152609L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294965754L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4293378015L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294965753L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294949553L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4293124841L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4282730063L);
        ColorKt.Color(4294769407L);
        ColorKt.Color(4291480276L);
        ColorKt.Color(4291480276L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4293124841L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4279445338L);
        ColorKt.Color(4279374616L);
        ColorKt.Color(4281874751L);
        ColorKt.Color(4279045651L);
        ColorKt.Color(4279900961L);
        ColorKt.Color(4280164133L);
        ColorKt.Color(4280887855L);
        ColorKt.Color(4281611322L);
        ColorKt.Color(4294962158L);
        ColorKt.Color(4294954450L);
        // From here on, the remaining assignments (swatch71 to swatch85) are scattered among calls
        // whose results are not kept. Each Color call depends only on its own argument, so moving
        // an assignment within the block does not change its value. Each field must still be
        // assigned exactly once.
        swatch71 = ColorKt.Color(4293892762L);
        ColorKt.Color(4293227379L);
        ColorKt.Color(4293874512L);
        swatch72 = ColorKt.Color(4294198070L);
        ColorKt.Color(4293212469L);
        swatch73 = ColorKt.Color(4292030255L);
        ColorKt.Color(4291176488L);
        ColorKt.Color(4290190364L);
        ColorKt.Color(4294937216L);
        ColorKt.Color(4294922834L);
        ColorKt.Color(4294907716L);
        ColorKt.Color(4292149248L);
        ColorKt.Color(4294763756L);
        ColorKt.Color(4294491088L);
        ColorKt.Color(4294217649L);
        ColorKt.Color(4293943954L);
        ColorKt.Color(4293673082L);
        ColorKt.Color(4293467747L);
        ColorKt.Color(4292352864L);
        ColorKt.Color(4290910299L);
        ColorKt.Color(4289533015L);
        ColorKt.Color(4287106639L);
        ColorKt.Color(4294934699L);
        ColorKt.Color(4294918273L);
        ColorKt.Color(4294246487L);
        ColorKt.Color(4291105122L);
        ColorKt.Color(4294174197L);
        ColorKt.Color(4292984551L);
        ColorKt.Color(4291728344L);
        ColorKt.Color(4290406600L);
        ColorKt.Color(4289415100L);
        ColorKt.Color(4288423856L);
        ColorKt.Color(4287505578L);
        ColorKt.Color(4286259106L);
        ColorKt.Color(4285143962L);
        ColorKt.Color(4283045004L);
        ColorKt.Color(4293558524L);
        ColorKt.Color(4292886779L);
        ColorKt.Color(4292149497L);
        ColorKt.Color(4289331455L);
        ColorKt.Color(4293781494L);
        ColorKt.Color(4291937513L);
        ColorKt.Color(4289961435L);
        ColorKt.Color(4287985101L);
        ColorKt.Color(4286470082L);
        ColorKt.Color(4284955319L);
        ColorKt.Color(4284364209L);
        ColorKt.Color(4283510184L);
        ColorKt.Color(4282722208L);
        ColorKt.Color(4281408402L);
        ColorKt.Color(4289956095L);
        ColorKt.Color(4286336511L);
        ColorKt.Color(4284817407L);
        ColorKt.Color(4284612842L);
        ColorKt.Color(4293454582L);
        ColorKt.Color(4291152617L);
        ColorKt.Color(4288653530L);
        ColorKt.Color(4286154443L);
        ColorKt.Color(4284246976L);
        ColorKt.Color(4282339765L);
        ColorKt.Color(4281944491L);
        ColorKt.Color(4281352095L);
        ColorKt.Color(4280825235L);
        ColorKt.Color(4279903102L);
        ColorKt.Color(4287405823L);
        ColorKt.Color(4283657726L);
        ColorKt.Color(4282211070L);
        ColorKt.Color(4281356286L);
        ColorKt.Color(4293128957L);
        ColorKt.Color(4290502395L);
        ColorKt.Color(4287679225L);
        ColorKt.Color(4284790262L);
        ColorKt.Color(4282557941L);
        ColorKt.Color(4280391411L);
        ColorKt.Color(4280191205L);
        ColorKt.Color(4279858898L);
        ColorKt.Color(4279592384L);
        ColorKt.Color(4279060385L);
        ColorKt.Color(4286755327L);
        ColorKt.Color(4282682111L);
        ColorKt.Color(4280908287L);
        ColorKt.Color(4280902399L);
        ColorKt.Color(4292998654L);
        // swatch74 and swatch75 are two consecutive entries of the run of calls around them.
        // Keeping them in place keeps them readable next to their neighbours, although their
        // values depend only on their own arguments.
        swatch74 = ColorKt.Color(4289979900L);
        swatch75 = ColorKt.Color(4286698746L);
        ColorKt.Color(4283417591L);
        ColorKt.Color(4280923900L);
        ColorKt.Color(4278430196L);
        ColorKt.Color(4278426597L);
        ColorKt.Color(4278356177L);
        ColorKt.Color(4278351805L);
        ColorKt.Color(4278278043L);
        ColorKt.Color(4286634239L);
        ColorKt.Color(4282434815L);
        ColorKt.Color(4278235391L);
        ColorKt.Color(4278227434L);
        ColorKt.Color(4292933626L);
        ColorKt.Color(4289915890L);
        ColorKt.Color(4286635754L);
        ColorKt.Color(4283289825L);
        ColorKt.Color(4280731354L);
        ColorKt.Color(4278238420L);
        ColorKt.Color(4278234305L);
        ColorKt.Color(4278228903L);
        ColorKt.Color(4278223759L);
        ColorKt.Color(4278214756L);
        ColorKt.Color(4286906367L);
        ColorKt.Color(4279828479L);
        ColorKt.Color(4278248959L);
        ColorKt.Color(4278237396L);
        ColorKt.Color(4292932337L);
        ColorKt.Color(4289912795L);
        ColorKt.Color(4286630852L);
        ColorKt.Color(4283283116L);
        ColorKt.Color(4280723098L);
        ColorKt.Color(4278228616L);
        ColorKt.Color(4278225275L);
        ColorKt.Color(4278221163L);
        ColorKt.Color(4278217052L);
        ColorKt.Color(4278209856L);
        ColorKt.Color(4289200107L);
        ColorKt.Color(4284809178L);
        ColorKt.Color(4280150454L);
        ColorKt.Color(4278239141L);
        ColorKt.Color(4293457385L);
        ColorKt.Color(4291356361L);
        ColorKt.Color(4289058471L);
        ColorKt.Color(4286695300L);
        ColorKt.Color(4284922730L);
        ColorKt.Color(4283215696L);
        ColorKt.Color(4282622023L);
        // swatch76 is the only stored entry from this run of calls, which stretches from the line
        // after swatch75 up to the one before swatch77.
        swatch76 = ColorKt.Color(4281896508L);
        ColorKt.Color(4281236786L);
        ColorKt.Color(4279983648L);
        ColorKt.Color(4290377418L);
        ColorKt.Color(4285132974L);
        ColorKt.Color(4278249078L);
        ColorKt.Color(4278241363L);
        ColorKt.Color(4294047977L);
        ColorKt.Color(4292668872L);
        ColorKt.Color(4291158437L);
        ColorKt.Color(4289648001L);
        ColorKt.Color(4288466021L);
        ColorKt.Color(4287349578L);
        ColorKt.Color(4286362434L);
        ColorKt.Color(4285046584L);
        ColorKt.Color(4283796271L);
        ColorKt.Color(4281559326L);
        ColorKt.Color(4291624848L);
        ColorKt.Color(4289920857L);
        ColorKt.Color(4285988611L);
        ColorKt.Color(4284800279L);
        ColorKt.Color(4294573031L);
        ColorKt.Color(4293981379L);
        ColorKt.Color(4293324444L);
        ColorKt.Color(4292667253L);
        ColorKt.Color(4292141399L);
        ColorKt.Color(4291681337L);
        ColorKt.Color(4290824755L);
        ColorKt.Color(4288984107L);
        ColorKt.Color(4288584996L);
        ColorKt.Color(4286740247L);
        ColorKt.Color(4294246273L);
        // swatch77 is stored from the middle of the run of calls between swatch76 and swatch78.
        // The calls on either side of it produce values that no field holds.
        swatch77 = ColorKt.Color(4293852993L);
        ColorKt.Color(4291231488L);
        ColorKt.Color(4289653248L);
        ColorKt.Color(4294966759L);
        ColorKt.Color(4294965700L);
        ColorKt.Color(4294964624L);
        ColorKt.Color(4294963574L);
        ColorKt.Color(4294962776L);
        ColorKt.Color(4294961979L);
        ColorKt.Color(4294826037L);
        ColorKt.Color(4294688813L);
        ColorKt.Color(4294551589L);
        ColorKt.Color(4294278935L);
        ColorKt.Color(4294967170L);
        ColorKt.Color(4294967040L);
        // swatch78 and, a few lines later, swatch79 are the stored entries of the calls that
        // follow. The calls between them are evaluated but not kept.
        swatch78 = ColorKt.Color(4294961664L);
        ColorKt.Color(4294956544L);
        ColorKt.Color(4294965473L);
        ColorKt.Color(4294962355L);
        ColorKt.Color(4294959234L);
        swatch79 = ColorKt.Color(4294956367L);
        ColorKt.Color(4294953512L);
        ColorKt.Color(4294951175L);
        ColorKt.Color(4294947584L);
        ColorKt.Color(4294942720L);
        ColorKt.Color(4294938368L);
        ColorKt.Color(4294930176L);
        ColorKt.Color(4294960511L);
        ColorKt.Color(4294956864L);
        ColorKt.Color(4294951936L);
        ColorKt.Color(4294945536L);
        ColorKt.Color(4294964192L);
        ColorKt.Color(4294959282L);
        ColorKt.Color(4294954112L);
        ColorKt.Color(4294948685L);
        ColorKt.Color(4294944550L);
        ColorKt.Color(4294940672L);
        ColorKt.Color(4294675456L);
        // swatch80 is taken from the middle of a run of calls. Its neighbours on either side are
        // evaluated but not stored.
        swatch80 = ColorKt.Color(4294278144L);
        ColorKt.Color(4293880832L);
        ColorKt.Color(4293284096L);
        ColorKt.Color(4294955392L);
        ColorKt.Color(4294945600L);
        ColorKt.Color(4294938880L);
        ColorKt.Color(4294929664L);
        ColorKt.Color(4294699431L);
        ColorKt.Color(4294954172L);
        ColorKt.Color(4294945681L);
        ColorKt.Color(4294937189L);
        ColorKt.Color(4294930499L);
        ColorKt.Color(4294924066L);
        ColorKt.Color(4294201630L);
        ColorKt.Color(4293282329L);
        ColorKt.Color(4292363029L);
        ColorKt.Color(4290721292L);
        ColorKt.Color(4294942336L);
        ColorKt.Color(4294929984L);
        ColorKt.Color(4294917376L);
        ColorKt.Color(4292683264L);
        ColorKt.Color(4293913577L);
        ColorKt.Color(4292332744L);
        ColorKt.Color(4290554532L);
        ColorKt.Color(4288776319L);
        ColorKt.Color(4287458915L);
        ColorKt.Color(4286141768L);
        ColorKt.Color(4285353025L);
        ColorKt.Color(4284301367L);
        ColorKt.Color(4283315246L);
        // swatch81 is stored from the end of a run of calls, just before swatch82, swatch83 and
        // swatch84.
        swatch81 = ColorKt.Color(4282263331L);
        ColorKt.Color(4294638330L);
        ColorKt.Color(4294309365L);
        ColorKt.Color(4293848814L);
        // swatch82, swatch83 and swatch84 are taken from a short descending run of values. Only
        // these three are stored, and the calls between them are not kept.
        swatch82 = ColorKt.Color(4292927712L);
        swatch83 = ColorKt.Color(4290624957L);
        ColorKt.Color(4288585374L);
        swatch84 = ColorKt.Color(4285887861L);
        ColorKt.Color(4284572001L);
        ColorKt.Color(4282532418L);
        ColorKt.Color(4280361249L);
        ColorKt.Color(4278190080L);
        // swatch85 is the last blank final assigned, and it passes 4294967295L, matching swatch2,
        // swatch6, swatch10, swatch14 and swatch31. Being last does not make it depend on any
        // earlier field.
        swatch85 = ColorKt.Color(4294967295L);
        ColorKt.Color(4293718001L);
        ColorKt.Color(4291811548L);
        ColorKt.Color(4289772485L);
        ColorKt.Color(4287669422L);
        ColorKt.Color(4286091420L);
        ColorKt.Color(4284513675L);
        ColorKt.Color(4283723386L);
        ColorKt.Color(4282735204L);
        ColorKt.Color(4281812815L);
        // Static initializers run in textual order, so alphaSteps, declared after this block, is
        // set only after this last call returns. Any code run from inside the block that read
        // alphaSteps would see null. fogColor and traceColor are constants and are unaffected.
        // alphaSteps holds four entries, so a density setting of 2 reads 0.8f, and any index
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        ColorKt.Color(4280693304L);
    }

    /** Default fog colour, ARGB. */
    public static final int fogColor = 0xCC434E64;
    /** Default trace colour, ARGB. */
    public static final int traceColor = 0xFF3D8BFF;
    /** Fog alpha factors, indexed by the fog density setting (0 thinnest). */
    public static final float[] alphaSteps = {0.4f, 0.6f, 0.8f, 1.0f};
}
