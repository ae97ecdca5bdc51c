package report

/** 月度报告数据包 */
data class MonthlyReportData(
    val year              : Int,
    val month             : Int,
    val daysInMonth       : Int,
    val newArea           : Double, // 本月新增面积
    val prevMonthArea     : Double, // 上月新增面积
    val activeDays        : Int,    // 本月有记录的天数
    val longestStreak     : Int,    // 本月连续记录最长天数
    val bestDayOfMonth    : Int,    // 本月最优天（几号）
    val bestDayArea       : Double, // 本月最优天的面积
    val dailyAreas        : List<Double>,           // 每天面积
    val countries         : List<MonthlyRegionItem>, // 本月新增国家
    val provinces         : List<MonthlyRegionItem>, // 本月新增省级
    val visitedPoints     : List<Pair<Double, Double>>,  // 本月走过的城市
    val newBadges         : List<MonthlyBadgeItem>,       // 本月解锁徽章
    val levelStart        : Int,    // 月初等级
    val levelEnd          : Int,    // 月末等级
    val totalAreaEnd      : Double  // 月末累计总面积
)
