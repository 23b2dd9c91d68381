/*
 * Defines a set of static scales, each a RadixScale built from a twelve-entry long array
 * under a colour name. The class is abstract and only has static fields, so code reads them as
 * RadixDark.name and never creates an instance. The fields are set once, in declaration order,
 * when the class loads. Every scale keeps the same twelve-entry shape, so one position in the
 * array means the same step in every scale. No scale depends on another, so the scales can be
 * added, removed or reordered without touching the rest.
 */
package ru.pelvovia.kmp.client.utilities.theme.colors;

public abstract class RadixDark {
    /**
     * Every value sits above the int maximum of 2147483647 and below 4294967296. It would overflow
     * an int, which is why each array is a long array. Keep exactly twelve entries in written
     * order, because inserting or dropping one shifts every later position.
     */
    public static final RadixScale tomato = new RadixScale(new long[]{4279767313L, 4280227091L, 4281931540L, 4283307281L, 4284357654L, 4285409568L, 4286921261L, 4289482041L, 4293217582L, 4293681474L, 4294940541L, 4294693835L});
    public static final RadixScale red = new RadixScale(new long[]{4279832849L, 4280292116L, 4282061337L, 4283436828L, 4284552739L, 4285670189L, 4287378234L, 4290069832L, 4293216333L, 4293680478L, 4294940050L, 4294955481L});
    public static final RadixScale ruby = new RadixScale(new long[]{4279832851L, 4280161559L, 4281996318L, 4283306789L, 4284357166L, 4285474105L, 4287116359L, 4289938522L, 4293215846L, 4293679730L, 4294939805L, 4294890209L});
    public static final RadixScale crimson = new RadixScale(new long[]{4279832852L, 4280292120L, 4281865509L, 4283241007L, 4284225593L, 4285343045L, 4287050582L, 4289741678L, 4293475714L, 4293808522L, 4294939309L, 4294824936L});
    public static final RadixScale purple = new RadixScale(new long[]{4279767323L, 4280161571L, 4281343035L, 4282196558L, 4282919260L, 4283708523L, 4284891778L, 4286863274L, 4287516358L, 4288306384L, 4291927551L, 4293712378L});
    public static final RadixScale violet = new RadixScale(new long[]{4279505439L, 4279964965L, 4280885059L, 4281541979L, 4282134121L, 4282857590L, 4283844235L, 4285094061L, 4285421263L, 4286408409L, 4290422783L, 4293058046L});
    public static final RadixScale indigo = new RadixScale(new long[]{4279309087L, 4279506726L, 4279772233L, 4280102498L, 4280629620L, 4281353092L, 4282011543L, 4282604977L, 4282278877L, 4283724516L, 4288590335L, 4292272639L});
    /**
     * The entries are not sorted by size. Blue's fourth entry, 4278203234, is smaller than its
     * first, 4279047456. Array position, not numeric size, fixes each value's step, so sorting an
     * array would change the scale.
     */
    public static final RadixScale blue = new RadixScale(new long[]{4279047456L, 4279310631L, 4279052359L, 4278203234L, 4278206580L, 4279258503L, 4280311198L, 4280840381L, 4278227199L, 4282097407L, 4285577471L, 4290963199L});
    public static final RadixScale sky = new RadixScale(new long[]{4279047199L, 4279310887L, 4279314496L, 4279317845L, 4279583847L, 4279980923L, 4280247954L, 4279860398L, 4286374654L, 4289261311L, 4285908976L, 4290966527L});
    public static final RadixScale teal = new RadixScale(new long[]{4279047444L, 4279311387L, 4279053610L, 4278336311L, 4278732867L, 4279523152L, 4280052065L, 4280319603L, 4279412116L, 4279153566L, 4278966454L, 4289589469L});
    public static final RadixScale jade = new RadixScale(new long[]{4279047442L, 4279376920L, 4279184930L, 4278926124L, 4279322679L, 4279981893L, 4280576084L, 4280974952L, 4280918915L, 4280791179L, 4280277156L, 4289589460L});
    public static final RadixScale green = new RadixScale(new long[]{4279112978L, 4279376663L, 4279446817L, 4279319337L, 4279716147L, 4280309566L, 4280838218L, 4281302103L, 4281377900L, 4281577588L, 4282242700L, 4289851851L});
    public static final RadixScale lime = new RadixScale(new long[]{4279309068L, 4279573008L, 4280232215L, 4280891165L, 4281549859L, 4282208810L, 4282999345L, 4283921720L, 4290637411L, 4292149104L, 4290635116L, 4293130170L});
    public static final RadixScale amber = new RadixScale(new long[]{4279636492L, 4280096783L, 4281344008L, 4282328832L, 4283248640L, 4284235013L, 4285615897L, 4287587364L, 4294952253L, 4294956554L, 4294953494L, 4294961075L});
    public static final RadixScale orange = new RadixScale(new long[]{4279702030L, 4280161807L, 4281540107L, 4282786048L, 4283836416L, 4284888332L, 4286465309L, 4288895017L, 4294404885L, 4294934559L, 4294942807L, 4294959298L});
    /**
     * The last six scales, gray through sand, follow the same twelve-entry layout as the earlier
     * ones. Their values climb steadily from the first entry to the last.
     */
    public static final RadixScale gray = new RadixScale(new long[]{4279308561L, 4279834905L, 4280427042L, 4280953386L, 4281413937L, 4282006074L, 4282927176L, 4284506208L, 4285427310L, 4286282619L, 4290032820L, 4293848814L});
    public static final RadixScale mauve = new RadixScale(new long[]{4279374099L, 4279900443L, 4280492581L, 4281018669L, 4281479221L, 4282136895L, 4282992462L, 4284637033L, 4285492600L, 4286347909L, 4290097852L, 4293848816L});
    public static final RadixScale slate = new RadixScale(new long[]{4279308563L, 4279769371L, 4280361509L, 4280756781L, 4281217333L, 4281743935L, 4282599502L, 4284113257L, 4285099639L, 4286020484L, 4289770682L, 4293783280L});
    public static final RadixScale sage = new RadixScale(new long[]{4279243281L, 4279703832L, 4280295969L, 4280756777L, 4281217328L, 4281809721L, 4282665287L, 4284179039L, 4284706923L, 4285627769L, 4289574322L, 4293717741L});
    public static final RadixScale olive = new RadixScale(new long[]{4279308816L, 4279769367L, 4280361504L, 4280822311L, 4281282862L, 4281874998L, 4282730563L, 4284244571L, 4285034598L, 4285955444L, 4289705389L, 4293717740L});
    /**
     * Sand closes the list, and its values sit close to gray's at every position. For example, its
     * first entry, 4279308560, is one less than gray's first, 4279308561. Because of this
     * closeness, a mistyped digit here is easy to miss.
     */
    public static final RadixScale sand = new RadixScale(new long[]{4279308560L, 4279834904L, 4280427041L, 4280953384L, 4281413934L, 4282071607L, 4282992708L, 4284637275L, 4285492582L, 4286348148L, 4290098093L, 4293848812L});
}
