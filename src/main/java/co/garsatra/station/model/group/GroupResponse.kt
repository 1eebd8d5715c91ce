package co.garsatra.station.model.group

import com.google.gson.annotations.SerializedName

// response object for a group.
data class GroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("badgeCount") val badgeCount: Int?,
    @SerializedName("bodyText") val bodyText: MutableMap<String, String>?,
    @SerializedName("color") val color: String?,
    @SerializedName("created") val created: String,
    @SerializedName("ctaLink") val ctaLink: String?,
    @SerializedName("ctaText") val ctaText: MutableMap<String, String>?,
    @SerializedName("description") val description: MutableMap<String, String>?,
    @SerializedName("displayName") val displayName: MutableMap<String, String>?,
    @SerializedName("gridImage") val gridImage: String?,
    @SerializedName("groupId") val groupId: Int?,
    @SerializedName("groupOwner") val groupOwner: Int,
    @SerializedName("image") val image: String?,
    @SerializedName("isMember") val isMember: Boolean?,
    @SerializedName("keywords") val keywords: List<String>?,
    @SerializedName("location") val location: List<String>?,
    @SerializedName("modified") val modified: String,
    @SerializedName("name") val name: String,
    @SerializedName("parent") val parent: Int?,
    @SerializedName("position") val position: Int?,
    @SerializedName("treeImage") val treeIcon: String?,
    @SerializedName("type") val type: Int
)
