-- Tabelas que as entidades mapeiam e as linhas de que os serviços precisam antes de haver contribuintes.
-- Pode ser carregado de novo sem erro: psql -d portal -f src/main/resources/banco.sql
CREATE TABLE IF NOT EXISTS PessoaModel (
	codPessoa integer PRIMARY KEY,
	dtype varchar(31) NOT NULL, -- PessoaFisicaModel ou PessoaJuridicaModel
	nome varchar(200) NOT NULL,
	cpf varchar(11),
	cnpj varchar(14)
);
CREATE TABLE IF NOT EXISTS ParteSistemaModel (
	idParteSistema integer PRIMARY KEY,
	nome varchar(100) NOT NULL
);
CREATE TABLE IF NOT EXISTS OperadorModel (
	idOperador integer PRIMARY KEY,
	login varchar(50) NOT NULL,
	idParteSistema integer REFERENCES ParteSistemaModel
);
CREATE TABLE IF NOT EXISTS StmEmpresaModel (
	idEmpresa integer PRIMARY KEY,
	nrInscricaoEmpresa integer NOT NULL,
	idPessoaJuridica integer NOT NULL REFERENCES PessoaModel,
	idResponsavel integer REFERENCES PessoaModel,
	situacao varchar(30)
);
CREATE TABLE IF NOT EXISTS StmEmpresaForaModel (
	idEmpresaFora integer PRIMARY KEY,
	nrInscricaoEmpresaFora integer NOT NULL,
	idPessoaJuridica integer NOT NULL REFERENCES PessoaModel
);
CREATE TABLE IF NOT EXISTS StmAutonomoModel (
	idAutonomo integer PRIMARY KEY,
	nrInscricaoAutonomo integer NOT NULL,
	idPessoaFisica integer NOT NULL REFERENCES PessoaModel,
	situacao varchar(30)
);
CREATE TABLE IF NOT EXISTS StmImovelUrbanoModel (
	idImovelUrbano integer PRIMARY KEY,
	nrInscricaoImovel integer NOT NULL,
	distrito varchar(10),
	zona varchar(10),
	setor varchar(10),
	quadra varchar(10),
	lote varchar(10),
	unidade varchar(10),
	endereco varchar(300),
	idProprietario integer NOT NULL REFERENCES PessoaModel,
	situacao varchar(30)
);
CREATE TABLE IF NOT EXISTS StmImovelRuralModel (
	idImovelRural integer PRIMARY KEY,
	nrInscricaoImovelRural integer NOT NULL,
	nomePropriedade varchar(200),
	ccirIncra varchar(30),
	area double precision,
	tipoArea varchar(20),
	idProprietario integer NOT NULL REFERENCES PessoaModel,
	situacao varchar(30)
);
CREATE TABLE IF NOT EXISTS StmFinalidadeCertidaoModel (
	idFinalidadeCertidao integer PRIMARY KEY,
	dsFinalidadeCertidao varchar(200) NOT NULL,
	tpFinalidadeCertidao varchar(20) NOT NULL -- nome do TpFinalidadeCertidaoType
);
CREATE TABLE IF NOT EXISTS StmCertidaoModel (
	idCertidao serial PRIMARY KEY,
	nrCertidao integer NOT NULL,
	nrExercicioCertidao integer NOT NULL,
	tpCertidao varchar(40) NOT NULL, -- nome do TpCertidaoType
	dtEmissaoCertidao timestamp NOT NULL,
	dtValidadeCertidao timestamp,
	idFinalidadeCertidao integer REFERENCES StmFinalidadeCertidaoModel,
	dsCertidao text,
	nmRequerente varchar(200),
	idOperador integer REFERENCES OperadorModel,
	idEmpresa integer REFERENCES StmEmpresaModel,
	idEmpresaFora integer REFERENCES StmEmpresaForaModel,
	idAutonomo integer REFERENCES StmAutonomoModel,
	idImovelUrbano integer REFERENCES StmImovelUrbanoModel,
	idImovelRural integer REFERENCES StmImovelRuralModel,
	codPessoa integer REFERENCES PessoaModel
);
CREATE TABLE IF NOT EXISTS StmVistoriaModel (
	idVistoria integer PRIMARY KEY,
	nrVistoria varchar(20),
	nrVigilanciaSanitaria varchar(20),
	codAutenticacao varchar(40),
	dtVistoria date,
	dtValidadeVistoria date,
	idEmpresa integer REFERENCES StmEmpresaModel,
	idAutonomo integer REFERENCES StmAutonomoModel
);

INSERT INTO ParteSistemaModel VALUES (1, '<< SCP 500 >>') ON CONFLICT DO NOTHING;
INSERT INTO OperadorModel VALUES (1, 'ESMASTER', 1) ON CONFLICT DO NOTHING;
INSERT INTO StmFinalidadeCertidaoModel VALUES
	(1, 'Transferência de imóvel', 'IMOVEL'),
	(2, 'Financiamento', 'IMOVEL'),
	(3, 'Transferência de imóvel rural', 'IMOVEL_RURAL'),
	(4, 'Financiamento rural', 'IMOVEL_RURAL'),
	(5, 'Licitação', 'EMPRESA'),
	(6, 'Comprovação de regularidade', 'EMPRESA'),
	(7, 'Licitação', 'EMPRESA_FORA'),
	(8, 'Comprovação de regularidade', 'EMPRESA_FORA'),
	(9, 'Concurso público', 'PESSOA_FISICA'),
	(10, 'Comprovação de regularidade', 'PESSOA_FISICA'),
	(11, 'Licitação', 'AUTONOMO'),
	(12, 'Comprovação de regularidade', 'AUTONOMO')
ON CONFLICT DO NOTHING;
