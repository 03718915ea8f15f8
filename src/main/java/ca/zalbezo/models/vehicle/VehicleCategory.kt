package ca.zalbezo.models.vehicle

//Vehicle category
const val CARS_TRUCKS_SUVS = "Cars, Trucks & SUVs"
/**
 * These English labels are matched as exact strings, so spacing and punctuation must stay
 * identical.
 */
const val COMMERCIAL_HEAVY_TRUCKS = "Commercial/Heavy Trucks"
const val WATERCRAFT = "Watercraft"
const val TRAILERS = "Trailers"
const val BOATS = "Boats"
const val SNOWMOBILES = "Snowmobiles"
const val HEAVY_EQUIPMENT = "Heavy Equipment"
const val RVS = "RVs"
const val FARM_EQUIPMENT = "Farm Equipment"
const val MOTORCYCLES_ATVS = "Motorcycles & ATVs"

//French vehicle category
const val CARS_TRUCKS_SUVS_FR = "Autos, camions et VUS"
/**
 * French labels pair one-to-one with the English constants above and must keep the same exact
 * text.
 */
const val COMMERCIAL_HEAVY_TRUCKS_FR = "Camions lourds / commerciaux"
const val WATERCRAFT_FR = "Motomarines"
const val TRAILERS_FR = "Remorque de transport"
const val BOATS_FR = "Bateaux"
const val SNOWMOBILES_FR = "Motoneiges"
const val HEAVY_EQUIPMENT_FR = "Équipement lourd"
const val RVS_FR = "VRs"
const val FARM_EQUIPMENT_FR = "Équipement agricole"
const val MOTORCYCLES_ATVS_FR = "Motos et VTTs"
