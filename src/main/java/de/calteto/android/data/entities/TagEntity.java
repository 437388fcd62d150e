/*
 * Represents a tag parsed by Gson, which may hold its own list of sub-tags, and filters lists of
 * tags down to usable top-level entries. validateList removes, in place, every tag that validate
 * rejects. Equality and hashing key on the id read from systemName, while deepEquals also compares
 * the displayed fields.
 */
package de.calteto.android.data.entities;

import android.text.TextUtils;

import de.calteto.android.domain.consts.TagType;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TagEntity implements DataEntity
{

    @SerializedName("name")
    private String name;
    @SerializedName("systemName")
    private String id;
    @SerializedName("logo")
    private String logo;
    @SerializedName("slug")
    private String slug;
    /**
     * Nested tags come from the key subSystemNames. Nothing in this class validates them.
     */
    @SerializedName("subSystemNames")
    private List< TagEntity > subCategories;
    /**
     * Starts as an empty string, so a tag whose parent is never set passes the top-level check in
     * validate.
     */
    private String parentId = "";
    private TagType tagType;

    /**
     * TextUtils.isEmpty counts both null and "" as empty. Example: name "Rock", parentId "" and
     * slug "rock" is kept; the same tag with parentId "music" is dropped. Passing a null tag
     * throws NullPointerException at getName.
     */
    public static boolean validate( TagEntity tag )
    {
        // Only top-level tags with a name and a slug are valid
        return !TextUtils.isEmpty(tag.getName()) && TextUtils.isEmpty(tag.getParentId()) && !TextUtils.isEmpty(tag.slug);
    }

    /**
     * Returns false for an empty list without logging. Otherwise it removes rejected tags through
     * the iterator, so the list must be mutable, and then returns whether any tags remain.
     */
    public static boolean validateList( List< TagEntity > tags )
    {
        if ( tags.isEmpty() )
        {
            return false;
        }

        Iterator<TagEntity> iterator = tags.iterator(  );
        while ( iterator.hasNext() )
        {
            TagEntity tagEntity = iterator.next();
            if ( !validate(tagEntity) )
            {
                iterator.remove();
            }
        }

        return !tags.isEmpty();
    }

    @Override
    public boolean deepEquals( DataEntity o )
    {
        // Reached only when the ids are equal and the classes match, so the cast holds. slug and
        // subCategories are not part of this comparison, and tagType is compared as an enum by
        // reference.
        if ( !this.equals(o) )
        {
            return false;
        }
        TagEntity that = (TagEntity) o;
        return Objects.equals(this.name, that.name) && Objects
                .equals(this.logo, that.logo) && Objects
                .equals(this.parentId, that.parentId) && this.tagType == that.tagType;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        TagEntity tagEntity = ( TagEntity ) o;
        // Compares ids only, so two tags with the same systemName but different names count as
        // equal.
        return id.equals(tagEntity.id);
    }

    public String getId()
    {
        return this.id;
    }

    public String getLogo()
    {
        return this.logo;
    }

    public String getName()
    {
        return this.name;
    }

    public String getParentId()
    {
        return this.parentId;
    }

    public String getSlug()
    {
        return slug;
    }

    public List< TagEntity > getSubCategories()
    {
        return this.subCategories;
    }

    public TagType getTagType()
    {
        return this.tagType;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(this.id);
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public void setLogo( String logo )
    {
        this.logo = logo;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public void setParentId( String parentId )
    {
        this.parentId = parentId;
    }

    public void setSlug( String slug )
    {
        this.slug = slug;
    }

    public void setSubCategories( List< TagEntity > subCategories )
    {
        this.subCategories = subCategories;
    }

    public void setTagType( TagType tagType )
    {
        this.tagType = tagType;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("TagEntity").append("{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", tagType=").append(tagType);
        sb.append(", logo='").append(logo).append('\'');
        sb.append(", subCategories='").append(subCategories).append('\'');
        sb.append(", parentId='").append(parentId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
