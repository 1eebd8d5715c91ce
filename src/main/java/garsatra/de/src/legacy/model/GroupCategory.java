/*
 * Sugar ORM entity for a group category whose JSON key id maps to the string categoryId, separate
 * from the numeric database id inherited from SugarRecord.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.Date;

import org.parceler.Parcel;

@Table
@Parcel
public class GroupCategory extends SugarRecord {


    @Expose(serialize = true)
	Date created;

    @SerializedName("id")
    @Expose(serialize = true)
	String categoryId;

    @Expose(serialize = true)
	String english_name;

	public String getCategoryId()	{
		return this.categoryId;
	}
	public String getEnglishName()	{
		return this.english_name;
	}
    public Date getCreatedDate()	{ return this.created;	}
}
