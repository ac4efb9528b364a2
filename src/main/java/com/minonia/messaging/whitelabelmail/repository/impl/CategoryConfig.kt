/*
 * Carries settings fixed at construction: counts, sizes, category names, an attempt limit and a
 * threshold, with no defaults or checks.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

class CategoryConfig constructor(
    val initialSyncCount: Int,
    val batchSize: Int,
    val pageSize: Int,
    val defaultCategory: String,
    val categories: List<String>,
    val maxSendAttempts: Int,
    val fullSyncThreshold: Long
)
