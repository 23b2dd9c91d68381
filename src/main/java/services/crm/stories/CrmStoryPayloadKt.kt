package services.crm.stories
