package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType

/**
 * A stored billing address, one row in `billing_address`, kept per account email.
 */
@Entity(tableName = "billing_address")
data class BillingAddress(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "first_name") val firstName: String? = null,
    @ColumnInfo(name = "last_name") val lastName: String? = null,
    val email: String? = null,
    @ColumnInfo(name = "mobile_number") val mobileNumber: String? = null,
    @ColumnInfo(name = "company_name") val companyName: String? = null,
    @ColumnInfo(name = "address_line_1") val addressLine1: String? = null,
    @ColumnInfo(name = "address_line_2") val addressLine2: String? = null,
    val suburb: String? = null,
    val state: String? = null,
    val postcode: String? = null,
    val dob: String? = null
) {
    companion object {
        /**
         * Copies the Address fields one to one, except that postCode goes into the postcode
         * column; the id stays null, so each call describes a new row.
         */
        fun create(email: String, address: Address): BillingAddress = BillingAddress(
            firstName = address.firstName,
            lastName = address.lastName,
            email = email,
            mobileNumber = address.mobileNumber,
            companyName = address.companyName,
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            suburb = address.suburb,
            state = address.state,
            postcode = address.postCode,
            dob = address.dob
        )

        /**
         * Null columns come back as empty strings, so a row with no suburb gives suburb "". The
         * type is always Billing, since the table holds only billing rows.
         */
        fun toDomain(entity: BillingAddress): Address = Address(
            id = entity.id,
            firstName = entity.firstName.orEmpty(),
            lastName = entity.lastName.orEmpty(),
            mobileNumber = entity.mobileNumber.orEmpty(),
            companyName = entity.companyName.orEmpty(),
            addressLine1 = entity.addressLine1.orEmpty(),
            addressLine2 = entity.addressLine2.orEmpty(),
            suburb = entity.suburb.orEmpty(),
            state = entity.state.orEmpty(),
            postCode = entity.postcode.orEmpty(),
            dob = entity.dob.orEmpty(),
            type = AddressType.Billing()
        )
    }
}
