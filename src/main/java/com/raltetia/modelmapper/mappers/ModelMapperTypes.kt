package com.raltetia.modelmapper.mappers

import ui.model.ExperienceModel

/** Gives the experience of a layout, mapped to its UI models; null when it can't be read. */
internal interface ModelMapperTypes {
    fun getExperience(): ExperienceModel?
}
