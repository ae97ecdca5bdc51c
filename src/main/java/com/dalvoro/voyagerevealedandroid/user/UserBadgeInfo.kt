package com.dalvoro.voyagerevealedandroid.user

/**
 * 用户徽章信息
 *
 * @param id 徽章标识
 * @param timestamp 获取点亮徽章的时间
 */
data class UserBadgeInfo(val id: String, val timestamp: Long = 0L)
