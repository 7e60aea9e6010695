/*
 * Empty open base that gives the search entity types one shared supertype.
 */
package com.lanvotix.ktv.ui.viewmodel.search.entity

open class BaseSearchEntity{

}
