/*
 * Mutable record of one purchase; every field has a default, so it can be built empty and filled
 * in later.
 */
package co.garsatra.lift.model.purchase

/**
 * The nullable fields default to -1, not null.
 */
data class Purchase constructor(                var productId: String = "",
                                                var isActive: Boolean = false,
                                                var price: String = "",
                                                var cancelReason: Int? = -1,
                                                var cancellationTime: Long? = -1,
                                                var expiryTime: Long? = -1,
                                                var token: String = ""
)
