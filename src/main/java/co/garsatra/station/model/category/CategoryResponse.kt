/*
 * Describes the category JSON that Gson reads, with each property bound to its key by
 * SerializedName. The key names match the property names except for treeImage, which fills the
 * treeIcon property.
 */
package co.garsatra.station.model.category

import com.google.gson.annotations.SerializedName

/**
 * Only id, created, modified, name and type are typed non-null; every other field may be absent.
 * The text fields are maps from a key to its string.
 */
data class CategoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("badgeCount") val badgeCount: Int?,
    @SerializedName("bodyText") val bodyText: Map<String, String>?,
    @SerializedName("color") val color: String?,
    @SerializedName("created") val created: String,
    @SerializedName("ctaLink") val ctaLink: String?,
    @SerializedName("ctaText") val ctaText: Map<String, String>?,
    @SerializedName("description") val description: Map<String, String>?,
    @SerializedName("displayName") val displayName: Map<String, String>?,
    @SerializedName("gridImage") val gridImage: String?,
    @SerializedName("groupId") val groupId: Int?,
    @SerializedName("image") val image: String?,
    @SerializedName("keywords") val keywords: List<String>?,
    @SerializedName("location") val location: List<String>?,
    @SerializedName("modified") val modified: String,
    @SerializedName("name") val name: String,
    @SerializedName("parent") val parent: Int?,
    @SerializedName("position") val position: Int?,
    @SerializedName("type") val type: Int,
    @SerializedName("treeImage") val treeIcon: String?
)
