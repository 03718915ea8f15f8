package ca.zalbezo.my_garage.saved_vehicles.domain.entities
