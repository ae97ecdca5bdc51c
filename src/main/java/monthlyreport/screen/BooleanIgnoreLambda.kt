package monthlyreport.screen

/**
 * 通用布尔回调占位 Lambda
 */
class BooleanIgnoreLambda : (Boolean) -> Unit {
    /**
     * 显式忽略传入的布尔值
     *
     * @param value 逻辑值
     */
    override fun invoke(value: Boolean) = Unit

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance = BooleanIgnoreLambda()
    }
}
