package ca.zalbezo.utils.navigation

import kotlin.reflect.typeOf

/**
 * Converts a NavigationCodes ENUM into the corresponding int ( used for resultCodes )
 */
inline val <EnumType, reified ParentClass> EnumType.code: Int
        where EnumType : Enum<EnumType>, EnumType : NavigationCodes<ParentClass>
    get() {
        // The code is the hash of the parent type's full name plus the entry name, so equal names
        // under different parents give different ints.
        val enumName = this.name
        val parentType = typeOf<ParentClass>()
        return (parentType.toString() + enumName).hashCode()
    }
