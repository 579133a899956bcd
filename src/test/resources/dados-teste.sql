-- Dados dos testes, códigos de 9000 a 9999; apaga os anteriores, inclusive as certidões geradas nos testes.
DELETE FROM StmCertidaoModel WHERE idCertidao >= 9000 OR codPessoa >= 9000 OR idEmpresa >= 9000
	OR idEmpresaFora >= 9000 OR idAutonomo >= 9000 OR idImovelUrbano >= 9000 OR idImovelRural >= 9000;
DELETE FROM StmVistoriaModel WHERE idVistoria >= 9000;
DELETE FROM StmAutonomoModel WHERE idAutonomo >= 9000;
DELETE FROM StmEmpresaForaModel WHERE idEmpresaFora >= 9000;
DELETE FROM StmEmpresaModel WHERE idEmpresa >= 9000;
DELETE FROM StmImovelRuralModel WHERE idImovelRural >= 9000;
DELETE FROM StmImovelUrbanoModel WHERE idImovelUrbano >= 9000;
DELETE FROM PessoaModel WHERE codPessoa >= 9000;

INSERT INTO PessoaModel VALUES
	(9001, 'PessoaFisicaModel', 'JOSÉ DA SILVA', '52998224725', NULL),
	(9002, 'PessoaFisicaModel', 'MARIA SOUZA', '11144477735', NULL),
	(9003, 'PessoaFisicaModel', 'MARIA LIMA', '22244477735', NULL),
	(9004, 'PessoaJuridicaModel', 'ACME COMERCIO LTDA', NULL, '11222333000181'),
	(9005, 'PessoaJuridicaModel', 'FORA SERVICOS LTDA', NULL, '11444777000161'),
	(9006, 'PessoaJuridicaModel', 'BETA SERVICOS LTDA', NULL, '45997418000153');
INSERT INTO StmImovelUrbanoModel VALUES
	(9101, 5002, '1', '2', '3', '4', '5', '6', 'RUA A, 10', 9001, 'ATIVO'),
	(9102, 5001, '1', '2', '3', '4', '7', '0', 'RUA B, 20', 9001, 'ATIVO');
INSERT INTO StmImovelRuralModel VALUES (9201, 5101, 'SITIO BOA VISTA', '950.123.456.789-0', 12.5, 'HECTARE', 9001, 'ATIVO');
INSERT INTO StmEmpresaModel VALUES
	(9301, 7002, 9004, 9001, 'BAIXADA'),
	(9302, 7001, 9004, 9001, 'ATIVA'),
	(9303, 7003, 9006, 9002, 'ATIVA');
INSERT INTO StmEmpresaForaModel VALUES (9401, 8001, 9005);
INSERT INTO StmAutonomoModel VALUES (9501, 6001, 9001, 'ATIVO');
INSERT INTO StmVistoriaModel VALUES
	(9601, '123/2026', NULL, 'ABC123', '2026-03-05', '2027-03-05', 9303, NULL),
	(9602, NULL, 'VS-77', 'XYZ', '2026-04-01', '2027-04-01', NULL, 9501);
INSERT INTO StmCertidaoModel (idCertidao, nrCertidao, nrExercicioCertidao, tpCertidao, dtEmissaoCertidao,
	dtValidadeCertidao, idFinalidadeCertidao, dsCertidao, idImovelUrbano, codPessoa) VALUES
	(9701, 1, 2020, 'NEGATIVA', '2020-01-01', '2020-03-31', 1,
		'<html><body><p>Certidao com imagem</p><img src="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==" /></body></html>', 9101, NULL),
	(9702, 2, 2020, 'VALOR_VENAL', '2020-01-01', NULL, 1, '', 9101, NULL),
	(9703, 3, 2021, 'NEGATIVA', '2021-01-01', NULL, 9, '<html><body><p>Sem validade</p></body></html>', NULL, 9002),
	(9704, 4, 2019, 'NEGATIVA', '2019-01-01', NULL, 1, NULL, NULL, NULL);
