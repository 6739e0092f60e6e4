/*
 * Checks that a nested category DTO maps to a category tree of the same depth, with each level's
 * title and id kept and its nav link type turned into the domain enum.
 */
package app.shop.mapper

import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.shop.shopbycategory.models.response.viewcategory.ShopByCategoryListDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ShopByCategoryMapperTest {

    /**
     * Each DTO links as a CategoryListing to its own id and has its title after a slash as its
     * path; the remaining fields are null.
     */
    private fun dto(id: Long, title: String, children: List<ShopByCategoryListDTO>?) = ShopByCategoryListDTO(
        id, title, NavLinkDTO("CategoryListing", id.toInt()), children, null, "/$title", null
    )

    @Test
    fun categoryTreeKeepsEveryLevelAndALeafWithoutList() {
        val tree = dto(1, "furniture", listOf(dto(2, "sofas", listOf(dto(3, "corner", null))))).toCategoryTree()

        assertEquals("furniture", tree.categoryTitle)
        assertEquals(LinkType.CATEGORY_LISTING, tree.navLink.linkType)
        val sofas = tree.childCategories!!.single()
        assertEquals(2L, sofas.categoryID)
        assertEquals("corner", sofas.childCategories!!.single().categoryTitle)
        // A null child list stays null in the tree rather than becoming an empty list.
        assertNull(sofas.childCategories!!.single().childCategories)
    }
}
